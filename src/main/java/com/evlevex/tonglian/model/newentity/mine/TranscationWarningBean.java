/*
 * Carries one transaction warning entry: ids for the record, order, report and house, an order
 * number, a commission, an address, an estimated receipt date and a name.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class TranscationWarningBean implements Serializable {

    private int id;
    /**
     * order_id is numeric while order_no is text. Both are stored independently, and nothing
     * checks that they refer to the same order.
     */
    private int order_id;
    private String order_no;
    private int report_id;
    private int house_id;
    /**
     * The commission is text, so adding amounts requires parsing at the caller, who must handle
     * null.
     */
    private String commission;
    private String address;
    /**
     * The date is plain text, so any comparison or sorting by date needs the caller to parse it.
     */
    private String estimated_receipt_date;
    private String name;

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

    public String getEstimated_receipt_date() {
        return estimated_receipt_date;
    }

    public void setEstimated_receipt_date(String estimated_receipt_date) {
        this.estimated_receipt_date = estimated_receipt_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
