/*
 * Holds one inventory entry: several int ids, a name and date, last-month and current counts, a
 * remark, an is_number flag, a nested list of ChildNumberListBean items and a boolean show flag.
 * Each ChildNumberListBean holds an id and a list of ImgArrBean image entries, which gives three
 * levels of nesting. It is the only class here that implements Cloneable and overrides clone. The
 * getters return the stored list references directly, so outside edits to those lists change this
 * object.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class InventoryArrBean implements Serializable, Cloneable {

    private int id;
    private int set_id;
    private int agent_id;
    private int store_id;
    private int office_id;
    private String name;
    private String date;
    /**
     * last_month_num and inventory_num are independent ints. Any difference is for callers to
     * compute and may be negative, e.g. 12 last month and 9 now gives -3.
     */
    private int last_month_num;
    private int inventory_num;
    private String remark;
    /**
     * An int rather than a boolean; nothing here limits it to 0 or 1.
     */
    private int is_number;
    private List<ChildNumberListBean> no_list;
    /**
     * A plain boolean that defaults to false. clone copies its value, so toggling show on a copy
     * leaves the original unchanged.
     */
    private boolean show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSet_id() {
        return set_id;
    }

    public void setSet_id(int set_id) {
        this.set_id = set_id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getOffice_id() {
        return office_id;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLast_month_num() {
        return last_month_num;
    }

    public void setLast_month_num(int last_month_num) {
        this.last_month_num = last_month_num;
    }

    public int getInventory_num() {
        return inventory_num;
    }

    public void setInventory_num(int inventory_num) {
        this.inventory_num = inventory_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_number() {
        return is_number;
    }

    public void setIs_number(int is_number) {
        this.is_number = is_number;
    }

    public List<ChildNumberListBean> getNo_list() {
        return no_list;
    }

    public void setNo_list(List<ChildNumberListBean> no_list) {
        this.no_list = no_list;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Shallow copy: the scalar fields are copied, no_list is shared with this object.
     */
    @Override
    public InventoryArrBean clone() {
        // super.clone can't throw here because the class implements Cloneable. The catch only
        // turns that checked exception into an AssertionError, so callers need no try block.
        try {
            // Object.clone returns an instance of the runtime class, so the cast succeeds. The
            // scalar fields, including show, are copied by value.
            return (InventoryArrBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Does not implement Cloneable. So a deep copy of an InventoryArrBean means building new
     * ChildNumberListBean and ImgArrBean objects by hand.
     */
    public static class ChildNumberListBean implements Serializable {

        private int id;
        private List<ImgArrBean> img_arr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ImgArrBean> getImg_arr() {
            return img_arr;
        }

        public void setImg_arr(List<ImgArrBean> img_arr) {
            this.img_arr = img_arr;
        }

        /**
         * Its id is independent of the enclosing ChildNumberListBean id; nothing links the two.
         */
        public static class ImgArrBean implements Serializable {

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
}
