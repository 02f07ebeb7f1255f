/*
 * Holds a total count and a list of deal rows. Each row is a nested serializable bean with ids,
 * descriptive strings, a price and a commission. Both levels are mutable value objects whose
 * setters store and getters return references unchanged, so the result list is shared with
 * callers.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class MyDealsBean implements Serializable {

    /**
     * total is independent of result.size(). A bean may hold total 25 with only 10 rows, or the
     * default total 0 with a null result.
     */
    private int total;
    /**
     * Starts as null rather than as an empty list.
     */
    private List<ResultBean> result;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested and Serializable, so rows can be built on their own and serialized inside the
     * outer bean's list.
     */
    public static class ResultBean implements Serializable {

        private int id;
        /**
         * id, order_id, report_id, user_id and house_id are distinct int fields that default to 0.
         * house_number is a String kept beside the int house_id.
         */
        private int order_id;
        private String order_no;
        private int report_id;
        private int user_id;
        private int house_id;
        private String house_number;
        /**
         * shop_type is an unchecked int.
         */
        private int shop_type;
        private String internal_title;
        private String internal_address;
        /**
         * price and commission are Strings. Summing them needs parsing, because adding them as
         * text concatenates: "1" + "2" gives "12".
         */
        private String price;
        private String commission;
        private String create_time;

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

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getReport_id() {
            return report_id;
        }

        public void setReport_id(int report_id) {
            this.report_id = report_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public int getShop_type() {
            return shop_type;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public String getInternal_title() {
            return internal_title;
        }

        public void setInternal_title(String internal_title) {
            this.internal_title = internal_title;
        }

        public String getInternal_address() {
            return internal_address;
        }

        public void setInternal_address(String internal_address) {
            this.internal_address = internal_address;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
