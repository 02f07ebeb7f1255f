/*
 * Wraps a list of call entries. Each static nested ListBean holds an int id, a name and two time
 * strings, time and call_time. Neither type is Serializable.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class ClientDetailCallRecord {

    /**
     * Null until set, which is a different state from an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String name;
        /**
         * Both times stay as the text received, so any duration arithmetic needs parsing first.
         */
        private String time;
        private String call_time;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCall_time() {
            return call_time;
        }

        public void setCall_time(String call_time) {
            this.call_time = call_time;
        }
    }
}
