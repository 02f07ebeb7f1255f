/*
 * Holds one image path and a list of ResultBean rows, each a flat set of ids, int codes, text,
 * times and two int flags. The top-level img_path is separate from each row's img_str, and nothing
 * here combines them. Each accessor reads or writes one field as is.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class UserAndShopFollowBean {

    /**
     * One path for the whole result, distinct from the per-row img_str strings.
     */
    private String img_path;
    /**
     * Null until setResult runs; the list reference is stored without copying.
     */
    private List<ResultBean> result;

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Each row carries three int ids, id, user_id and house_id, and each reads 0 until set.
         */
        private int id;
        private int user_id;
        private String name;
        /**
         * user_status and type are int codes with no range check here.
         */
        private int user_status;
        private int type;
        private String content;
        private String create_time;
        /**
         * A single string per row; this class neither splits nor validates it.
         */
        private String img_str;
        private int house_id;
        /**
         * Plain text stored as given, kept apart from content.
         */
        private String follow_up_info;
        /**
         * Nothing here computes this flag from create_time; it reads only what was set, 0 by
         * default.
         */
        private int is_outstrip_twenty_four_hours;
        /**
         * Any int is stored; an unset value reads 0.
         */
        private int sign_call;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getImg_str() {
            return img_str;
        }

        public void setImg_str(String img_str) {
            this.img_str = img_str;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getFollow_up_info() {
            return follow_up_info;
        }

        public void setFollow_up_info(String follow_up_info) {
            this.follow_up_info = follow_up_info;
        }

        public int getIs_outstrip_twenty_four_hours() {
            return is_outstrip_twenty_four_hours;
        }

        public void setIs_outstrip_twenty_four_hours(int is_outstrip_twenty_four_hours) {
            this.is_outstrip_twenty_four_hours = is_outstrip_twenty_four_hours;
        }

        public int getSign_call() {
            return sign_call;
        }

        public void setSign_call(int sign_call) {
            this.sign_call = sign_call;
        }
    }
}
