/*
 * Models one response as an outer bean holding a store list, a single OfficeInfo and a
 * check_time_line list. OfficeInfo in turn carries office and signature Strings plus its own
 * inventory list and its own check_time_line list. The classes only store and return references,
 * with no logic.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class PropertyOfficeDetailBean implements Serializable {

    private List<PropertyStoreDetailListBean> store_list;
    private OfficeInfo office_info;
    /**
     * check_time_line exists both here and inside OfficeInfo as separate fields. Setting one does
     * not set the other, so code must read whichever one was filled.
     */
    private List<CheckTimeLineBean> check_time_line;

    public List<CheckTimeLineBean> getCheck_time_line() {
        return check_time_line;
    }

    public void setCheck_time_line(List<CheckTimeLineBean> check_time_line) {
        this.check_time_line = check_time_line;
    }

    public List<PropertyStoreDetailListBean> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<PropertyStoreDetailListBean> store_list) {
        this.store_list = store_list;
    }

    public OfficeInfo getOffice_info() {
        return office_info;
    }

    public void setOffice_info(OfficeInfo office_info) {
        this.office_info = office_info;
    }


    /**
     * OfficeInfo implements Serializable, so Java serialization of the outer bean also covers
     * office_info when it is non-null.
     */
    public static class OfficeInfo implements Serializable {
        private String office_name;
        private String signature_img;
        private String agent_name;
        /**
         * signature_time is free text stored beside signature_img, and nothing checks that the two
         * are set together.
         */
        private String signature_time;
        /**
         * getList and getCheck_time_line return the stored lists directly, so changes made through
         * them show up in this OfficeInfo. Both lists are null until set.
         */
        private List<InventoryArrBean> list;
        private List<CheckTimeLineBean> check_time_line;

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getOffice_name() {
            return office_name;
        }

        public void setOffice_name(String office_name) {
            this.office_name = office_name;
        }

        public String getSignature_img() {
            return signature_img;
        }

        public void setSignature_img(String signature_img) {
            this.signature_img = signature_img;
        }

        public String getSignature_time() {
            return signature_time;
        }

        public void setSignature_time(String signature_time) {
            this.signature_time = signature_time;
        }

        public List<InventoryArrBean> getList() {
            return list;
        }

        public void setList(List<InventoryArrBean> list) {
            this.list = list;
        }

        public List<CheckTimeLineBean> getCheck_time_line() {
            return check_time_line;
        }

        public void setCheck_time_line(List<CheckTimeLineBean> check_time_line) {
            this.check_time_line = check_time_line;
        }
    }

}
