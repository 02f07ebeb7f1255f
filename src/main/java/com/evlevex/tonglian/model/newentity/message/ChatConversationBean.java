/*
 * Describes one conversation entry: string ids, a display name and image, an unread count and a
 * nested ChatInfoBean holding one message's sender, receiver, type, body and time. The outer
 * object only keeps the reference to chat_info, which is null until set. Nothing is derived; each
 * accessor moves one field.
 */
package com.evlevex.tonglian.model.newentity.message;

public class ChatConversationBean {

    /**
     * id and relation_id are strings, unlike the int ids in SystemMessageBean.
     */
    private String id;
    private String relation_id;
    private String name;
    private String img;
    /**
     * An int count with no lower-bound check; it reads 0 until set.
     */
    private int unread;
    private ChatInfoBean chat_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public ChatInfoBean getChat_info() {
        return chat_info;
    }

    public void setChat_info(ChatInfoBean chat_info) {
        this.chat_info = chat_info;
    }

    public static class ChatInfoBean {

        /**
         * Sender and receiver ids are strings, so comparing them with another id needs equals
         * rather than ==.
         */
        private String from_id;
        private String to_id;
        private int type;
        private String body;
        /**
         * A raw time string; no parsing or time-zone handling happens here.
         */
        private String created_at;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
    }
}
