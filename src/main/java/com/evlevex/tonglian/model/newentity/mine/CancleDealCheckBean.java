/*
 * Holds a check flag and a list of ListBean records, each with its own list of ImageBean entries.
 * ImageBean is nested in the outer class rather than inside ListBean, so it is referenced as
 * CancleDealCheckBean.ImageBean. All three classes implement Serializable so the whole tree can be
 * written by Java serialization.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class CancleDealCheckBean implements Serializable {

    /**
     * An int, not a boolean, so it can carry values other than 0 and 1; it reads 0 until set.
     */
    private int is_check;
    /**
     * Null until setList; the setter stores the caller's list itself, not a copy.
     */
    private List<ListBean> list;

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int id;
        private int order_id;
        private int house_id;
        /**
         * Amount stored as text; any arithmetic requires the caller to parse it first.
         */
        private String commission;
        private String address;
        private String audit_name;
        private String create_time;
        private String remark;
        /**
         * Each entry's images are kept apart from other entries' images; null until setImage is
         * called.
         */
        private List<ImageBean> image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAudit_name() {
            return audit_name;
        }

        public void setAudit_name(String audit_name) {
            this.audit_name = audit_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }
    }

    /**
     * Used only by ListBean's image field here, though as a static nested class it can be created
     * without any outer instance.
     */
    public static class ImageBean implements Serializable {

        private int id;
        private String img_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }
    }
}
