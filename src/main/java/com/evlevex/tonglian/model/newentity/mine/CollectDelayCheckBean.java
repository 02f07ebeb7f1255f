/*
 * Holds one request record with four int ids, a text amount, an address, an old and a new
 * estimated receipt date, two names, content and a pass time. Every value is stored as given; no
 * date is parsed and no id is checked.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class CollectDelayCheckBean implements Serializable {

    /**
     * The four int fields each read 0 until set, so 0 cannot be told apart from an unset value.
     */
    private int id;
    private int bargain_id;
    private int order_id;
    private int house_id;
    /**
     * Amount kept as text, so the caller must parse it before any arithmetic.
     */
    private String commission;
    private String address;
    /**
     * The old and new estimated dates are kept side by side as strings; nothing checks that they
     * differ or that one comes later.
     */
    private String old_estimated_receipt_date;
    private String estimated_receipt_date;
    /**
     * commit_name and apply_name are separate strings and may hold different names.
     */
    private String commit_name;
    private String apply_name;
    private String content;
    /**
     * Text as well; null until setPass_time is called.
     */
    private String pass_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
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

    public String getOld_estimated_receipt_date() {
        return old_estimated_receipt_date;
    }

    public void setOld_estimated_receipt_date(String old_estimated_receipt_date) {
        this.old_estimated_receipt_date = old_estimated_receipt_date;
    }

    public String getEstimated_receipt_date() {
        return estimated_receipt_date;
    }

    public void setEstimated_receipt_date(String estimated_receipt_date) {
        this.estimated_receipt_date = estimated_receipt_date;
    }

    public String getCommit_name() {
        return commit_name;
    }

    public void setCommit_name(String commit_name) {
        this.commit_name = commit_name;
    }

    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPass_time() {
        return pass_time;
    }

    public void setPass_time(String pass_time) {
        this.pass_time = pass_time;
    }
}
