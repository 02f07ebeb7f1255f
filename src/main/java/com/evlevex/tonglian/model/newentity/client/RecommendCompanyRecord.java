/*
 * Wraps one list of nested entries, each holding two pushed names, an agent name and a creation
 * time as text. The getter returns the stored list itself, so changes made through it show in the
 * record. The list is null until set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class RecommendCompanyRecord {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * This is a static nested class whose four fields are all strings and null until set.
     * create_time has no enforced format, so it is returned exactly as stored.
     */
    public static class ListBean {

        private String push_fitment_name;
        private String push_certificate_name;
        private String agent_name;
        private String create_time;

        public String getPush_fitment_name() {
            return push_fitment_name;
        }

        public void setPush_fitment_name(String push_fitment_name) {
            this.push_fitment_name = push_fitment_name;
        }

        public String getPush_certificate_name() {
            return push_certificate_name;
        }

        public void setPush_certificate_name(String push_certificate_name) {
            this.push_certificate_name = push_certificate_name;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
