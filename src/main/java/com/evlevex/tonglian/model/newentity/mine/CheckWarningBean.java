/*
 * Holds a total, a count and a nested breakdown into office and shop totals, all read and written
 * through plain accessors.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

/**
 * Java serialization of this object includes total_list; TotalListBean implements Serializable.
 */
public class CheckWarningBean implements Serializable {

    private int total;
    private int count;
    /**
     * Null until setTotal_list is called, so anyone reading getTotal_list must handle a missing
     * breakdown. Nothing here checks total or count against the nested sums.
     */
    private TotalListBean total_list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public TotalListBean getTotal_list() {
        return total_list;
    }

    public void setTotal_list(TotalListBean total_list) {
        this.total_list = total_list;
    }

    /**
     * Because it is static, it can be created and serialized without an enclosing
     * CheckWarningBean.
     */
    public static class TotalListBean implements Serializable {

        private int office_total;
        private int shop_total;

        public int getOffice_total() {
            return office_total;
        }

        public void setOffice_total(int office_total) {
            this.office_total = office_total;
        }

        public int getShop_total() {
            return shop_total;
        }

        public void setShop_total(int shop_total) {
            this.shop_total = shop_total;
        }
    }
}
