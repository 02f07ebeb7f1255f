/*
 * Wraps a list of shop visit records: the outer object only holds list, and each ListBean is one
 * record. A record has shop, leader, address, remark and photo fields, all kept as raw strings.
 * Both types are Serializable, and ListBean is static nested, so each entry can be serialized or
 * passed around without the wrapper.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;
import java.util.List;

/*
 * 门店拜访记录
 * */
public class ShopRecord implements Serializable {

    /**
     * Null until set, and a missing list is distinct from an empty one, so check both before
     * reading entries.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * Kept as the text that was received, so sorting or comparing records by time needs it
         * parsed first; string order matches time order only for fixed-width formats.
         */
        private String created;
        private String agentshopname;
        private String leader_name;
        private String leader_phone;
        private String name;
        private String remarks;
        private String address;
        private String agent_address;
        /**
         * A single string per record, so it holds one photo reference rather than a list.
         */
        private String scene_photo;

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getAgentshopname() {
            return agentshopname;
        }

        public void setAgentshopname(String agentshopname) {
            this.agentshopname = agentshopname;
        }

        public String getLeader_name() {
            return leader_name;
        }

        public void setLeader_name(String leader_name) {
            this.leader_name = leader_name;
        }

        public String getLeader_phone() {
            return leader_phone;
        }

        public void setLeader_phone(String leader_phone) {
            this.leader_phone = leader_phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAgent_address() {
            return agent_address;
        }

        public void setAgent_address(String agent_address) {
            this.agent_address = agent_address;
        }

        public String getScene_photo() {
            return scene_photo;
        }

        public void setScene_photo(String scene_photo) {
            this.scene_photo = scene_photo;
        }
    }
}
