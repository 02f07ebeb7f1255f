/*
 * Wraps a list of record entries. Each entry is a nested ListBean with six text values: a name, a
 * time, a label, a remark, an address and an image reference. getList returns the same list
 * reference that was passed to setList, so changes made through either side are seen by both.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class ExcuteRecordBean implements Serializable {

    /**
     * Null until setList is called, so callers that iterate it should check for null as well as
     * for an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so entries can be created without an outer ExcuteRecordBean instance.
     */
    public static class ListBean implements Serializable {

        private String name;
        private String create_time;
        private String labelName;
        private String remark;
        private String address;
        private String supervise_img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSupervise_img() {
            return supervise_img;
        }

        public void setSupervise_img(String supervise_img) {
            this.supervise_img = supervise_img;
        }
    }
}
