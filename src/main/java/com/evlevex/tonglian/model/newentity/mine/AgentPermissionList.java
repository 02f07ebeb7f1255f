/*
 * Holds a two-level grouping: one district, with an int id and a name, owns a list of stores, and
 * each store owns its own list of SearchAgentBean entries. All values move in and out only through
 * plain getters and setters with no checks, so an unset int reads 0 and an unset name or list
 * reads null.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class AgentPermissionList implements Serializable {

    private int district_id;
    private String district_name;
    /**
     * The getter returns this same list, so a caller that edits the list from getStore_list also
     * changes this object; the field is null until set.
     */
    private List<StoreListBean> store_list;

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public List<StoreListBean> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<StoreListBean> store_list) {
        this.store_list = store_list;
    }

    public static class StoreListBean implements Serializable {

        private int store_id;
        private String store_name;
        private List<SearchAgentBean> agent_list;

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public List<SearchAgentBean> getAgent_list() {
            return agent_list;
        }

        public void setAgent_list(List<SearchAgentBean> agent_list) {
            this.agent_list = agent_list;
        }
    }
}
