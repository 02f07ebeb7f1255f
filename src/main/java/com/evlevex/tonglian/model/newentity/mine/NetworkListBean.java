/*
 * Holds a list of records. Each record carries agent and user names, a port id, a city,
 * procurement and apply types, a unit price, a status, several timestamps and its own list of
 * status entries. All three levels are mutable serializable value objects. Setters store their
 * arguments and getters return references unchanged, so nested lists are shared with callers. The
 * outer bean adds no count or paging fields beyond the list itself.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class NetworkListBean implements Serializable {

    /**
     * Null until set. Serializing the outer bean writes this list and every nested ListBean and
     * DetailBean, which is why each nested class implements Serializable.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances can exist without an outer NetworkListBean.
     */
    public static class ListBean implements Serializable {

        private int id;
        /**
         * agent_id is an int while agent_name, user_name and use_agent_name are separate Strings.
         * Nothing here links an id to a name.
         */
        private int agent_id;
        private String agent_name;
        private String user_name;
        private int port_id;
        private String city;
        /**
         * procurement_type and procurement_name are set independently, so one can disagree with
         * the other.
         */
        private int procurement_type;
        private String procurement_name;
        private int apply_type;
        /**
         * unit_price is a String, so arithmetic on it needs parsing first.
         */
        private String unit_price;
        private String use_agent_name;
        /**
         * status is an int defaulting to 0. Each DetailBean also has an int status, and this
         * record's status is not derived from any detail entry.
         */
        private int status;
        private String create_time;
        /**
         * Six timestamp fields are kept as unparsed Strings. No ordering, such as start_time
         * before end_time or expire_time, is checked.
         */
        private String start_time;
        private String end_time;
        private String start_billing_time;
        private String expire_time;
        private String activation_time;
        /**
         * Null until set, and its entries keep whatever order the setter received.
         */
        private List<DetailBean> detail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getPort_id() {
            return port_id;
        }

        public void setPort_id(int port_id) {
            this.port_id = port_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getProcurement_type() {
            return procurement_type;
        }

        public void setProcurement_type(int procurement_type) {
            this.procurement_type = procurement_type;
        }

        public String getProcurement_name() {
            return procurement_name;
        }

        public void setProcurement_name(String procurement_name) {
            this.procurement_name = procurement_name;
        }

        public int getApply_type() {
            return apply_type;
        }

        public void setApply_type(int apply_type) {
            this.apply_type = apply_type;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getUse_agent_name() {
            return use_agent_name;
        }

        public void setUse_agent_name(String use_agent_name) {
            this.use_agent_name = use_agent_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_billing_time() {
            return start_billing_time;
        }

        public void setStart_billing_time(String start_billing_time) {
            this.start_billing_time = start_billing_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getActivation_time() {
            return activation_time;
        }

        public void setActivation_time(String activation_time) {
            this.activation_time = activation_time;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Pairs an int status with a create_time String. It is nested inside ListBean and
         * serializable so it can be written out with its parent.
         */
        public static class DetailBean implements Serializable {

            private int status;
            private String create_time;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
