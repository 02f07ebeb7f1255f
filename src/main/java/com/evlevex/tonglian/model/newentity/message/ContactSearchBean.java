/*
 * Wraps a list of contact search results, each an int agent id with name, phone, image path and an
 * int status code.
 */
package com.evlevex.tonglian.model.newentity.message;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataBean implements Serializable; this wrapper does not, so Java serialization
 * applies to single entries, not to the whole result object.
 */
public class ContactSearchBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * An int id that reads 0 until set.
         */
        private int agent_id;
        private String name;
        private String phone;
        private String head_portrait;
        /**
         * An int code; any value is accepted.
         */
        private int status;

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
