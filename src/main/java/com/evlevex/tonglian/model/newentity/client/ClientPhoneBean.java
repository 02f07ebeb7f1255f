/*
 * Groups one UserInfoBean with a list of further UserInfoBean entries. Each entry holds an int id,
 * a phone string and a boolean check flag, and both fields are null until set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class ClientPhoneBean {

    private UserInfoBean user_info;
    private List<UserInfoBean> user_bind_list;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<UserInfoBean> getUser_bind_list() {
        return user_bind_list;
    }

    public void setUser_bind_list(List<UserInfoBean> user_bind_list) {
        this.user_bind_list = user_bind_list;
    }

    /**
     * Both outer fields use this static nested class, so the single entry and the list items share
     * one shape. It can be built without an outer instance.
     */
    public static class UserInfoBean {

        private int user_id;
        private String user_phone;
        /**
         * The check flag starts false and changes only through setCheck. Its getter uses the
         * boolean form isCheck, and nothing ties it to the id or phone.
         */
        private boolean check;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
