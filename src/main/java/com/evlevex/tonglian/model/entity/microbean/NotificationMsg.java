/*
 * Models one push message: a String type, ids, display text, links, an order id and a house id,
 * and an optional ExtBean with chat details. Top-level and ext fields are independent, and nothing
 * here ties type to which fields are filled, so readers must check for a null ext and unset ids.
 * Int ids read 0 when not set, which cannot be told apart from a real id of 0.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 推送消息
 * */
public class NotificationMsg implements Serializable {

    /**
     * type is a String here but ExtBean.msg_type is an int, so the two are compared in different
     * ways and are not interchangeable.
     */
    private String type;
    private int id;
    private String name;
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    /**
     * order_id and house_id are ints that stay 0 unless set; nothing here records whether they
     * were supplied.
     */
    private int order_id;
    private int house_id;
    /**
     * Null unless setExt is called.
     */
    private ExtBean ext;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    /*
     * 聊天消息推送的附加信息
     * */
    public static class ExtBean implements Serializable {

        /**
         * message_id is an int while from_id and to_id are Strings, matching the types MessageBean
         * uses for id, from_id and to_id, so values can be copied across without conversion.
         */
        private int message_id;
        private String from;
        private String from_id;
        private String to_id;
        private String user_name;
        private String phone;
        private String body;
        private String created_at;
        /**
         * msg_type is an int, whereas MessageBean.type is a String, so moving a value between them
         * needs Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on
         * non-numeric text.
         */
        private int msg_type;

        public int getMessage_id() {
            return message_id;
        }

        public void setMessage_id(int message_id) {
            this.message_id = message_id;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getFrom_id() {
            return from_id;
        }

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }

        public String getTo_id() {
            return to_id;
        }

        public void setTo_id(String to_id) {
            this.to_id = to_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }
    }
}
