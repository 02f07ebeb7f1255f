/*
 * Models one page of a customer's follow-up records as a total count plus a list of entries, each
 * with author, shop, text, image and timing. The outer total and the list are independent fields,
 * so total is not derived from the list size and the two may differ.
 */
package com.evlevex.tonglian.model.entity.client;

import java.io.Serializable;
import java.util.List;

/*
 * 我的客户跟进
 * */
public class ClientGenJinBean implements Serializable {

    private int total;
    /**
     * setList keeps the caller's list by reference without copying, so later changes to the passed
     * list show here, and a null argument is kept as null.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One follow-up entry; all of its fields are independent and unchecked.
     */
    public static class ListBean implements Serializable {

        private int id;
        private int user_id;
        private String realname;
        private String agentshopname;
        private String content;
        /**
         * An int kept apart from create_time; nothing here computes it from that string, so both
         * must be filled from the same source to agree.
         */
        private int time_minute_diff;
        /**
         * create_time is a String, so parsing it into a date is left to callers.
         */
        private String create_time;
        private String imagename;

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

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAgentshopname() {
            return agentshopname;
        }

        public void setAgentshopname(String agentshopname) {
            this.agentshopname = agentshopname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTime_minute_diff() {
            return time_minute_diff;
        }

        public void setTime_minute_diff(int time_minute_diff) {
            this.time_minute_diff = time_minute_diff;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getImagename() {
            return imagename;
        }

        public void setImagename(String imagename) {
            this.imagename = imagename;
        }
    }
}
