/*
 * Holds one refund record: int ids and codes; text for money, receipt number, cause, card, bank,
 * name, phone, remark and time; and a list of nested image entries that each pair an id with a
 * name. Every member is a plain stored value with no validation and no derived state. Getters hand
 * back the same objects that were set, not copies.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class EditRefundBean {

    /**
     * id and pay_log_id are separate ints that both default to 0. A 0 therefore cannot be told
     * apart from a field that was never set.
     */
    private int id;
    private int pay_log_id;
    /**
     * type and refund_way are bare ints. No allowed set of values is defined here, so any int is
     * stored.
     */
    private int type;
    private int refund_way;
    /**
     * Money is kept as a String, so the text is stored exactly as given, for example "12.50". It
     * must be parsed before any arithmetic.
     */
    private String refund_money;
    private String receipt_number;
    private String refund_cause;
    private String card_no;
    private String bank;
    private String name;
    private String phone;
    private String remark;
    /**
     * The time is a string with no enforced format.
     */
    private String income_time;
    /**
     * img_path is one string that sits beside img_arr. Nothing here keeps the two in step.
     */
    private String img_path;
    /**
     * This list is null until set. getImg_arr returns the list itself, so edits through it change
     * this bean.
     */
    private List<ImgBean> img_arr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPay_log_id() {
        return pay_log_id;
    }

    public void setPay_log_id(int pay_log_id) {
        this.pay_log_id = pay_log_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRefund_way() {
        return refund_way;
    }

    public void setRefund_way(int refund_way) {
        this.refund_way = refund_way;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getReceipt_number() {
        return receipt_number;
    }

    public void setReceipt_number(String receipt_number) {
        this.receipt_number = receipt_number;
    }

    public String getRefund_cause() {
        return refund_cause;
    }

    public void setRefund_cause(String refund_cause) {
        this.refund_cause = refund_cause;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIncome_time() {
        return income_time;
    }

    public void setIncome_time(String income_time) {
        this.income_time = income_time;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public List<ImgBean> getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(List<ImgBean> img_arr) {
        this.img_arr = img_arr;
    }

    /**
     * This is a static nested class, so instances can exist without an EditRefundBean. Its id
     * defaults to 0 and its name to null.
     */
    public static class ImgBean {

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
