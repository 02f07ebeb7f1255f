/*
 * Carries one refund check record: order, report, house and payment ids, payment and creation
 * times, the refund amount, payee bank details, a receipt number, a remark and a file path. It
 * also holds two image-name lists and a list of check log entries. Every accessor is a direct read
 * or write, lists are held by reference and start null, and the nested types are Serializable so
 * the whole record can pass through Java serialization.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class TuikuanCheckBean implements Serializable {

    private int id;
    private int type;
    /**
     * order_id and order_no are stored separately. Nothing ensures they describe the same order.
     */
    private int order_id;
    private String order_no;
    private int report_id;
    private int house_id;
    private String house_address;
    /**
     * The payment id is an int defaulting to 0, so an unset id reads as 0. pay_create_time beside
     * it is unrelated to create_time below.
     */
    private int pay_log_id;
    private String pay_create_time;
    private String agent_name;
    private String create_time;
    /**
     * The refund amount is text, so any comparison with other amounts must parse it first.
     */
    private String refund_money;
    private String bank;
    private String name;
    /**
     * The card number, like bank and name, is plain text. No format or length is checked here.
     */
    private String card_no;
    private String receipt_number;
    private String remark;
    /**
     * A single path string, separate from both image lists and not combined with them by this
     * class.
     */
    private String file_path;
    /**
     * Both image lists use this class's own ImageArrayBean, which is a distinct type from
     * ReimbursementBean.ImageArrayBean despite the same shape. A list of one cannot be assigned to
     * the other.
     */
    private List<ImageArrayBean> image_array;
    /**
     * Shares the element type of image_array but is a separate list. Setting one leaves the other
     * untouched.
     */
    private List<ImageArrayBean> transfer_image_array;
    /**
     * Held by reference and null until set, so callers must check for null before iterating.
     */
    private List<CheckLogBean> check_log;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public int getPay_log_id() {
        return pay_log_id;
    }

    public void setPay_log_id(int pay_log_id) {
        this.pay_log_id = pay_log_id;
    }

    public String getPay_create_time() {
        return pay_create_time;
    }

    public void setPay_create_time(String pay_create_time) {
        this.pay_create_time = pay_create_time;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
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

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getReceipt_number() {
        return receipt_number;
    }

    public void setReceipt_number(String receipt_number) {
        this.receipt_number = receipt_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public List<ImageArrayBean> getImage_array() {
        return image_array;
    }

    public void setImage_array(List<ImageArrayBean> image_array) {
        this.image_array = image_array;
    }

    public List<ImageArrayBean> getTransfer_image_array() {
        return transfer_image_array;
    }

    public void setTransfer_image_array(List<ImageArrayBean> transfer_image_array) {
        this.transfer_image_array = transfer_image_array;
    }

    public List<CheckLogBean> getCheck_log() {
        return check_log;
    }

    public void setCheck_log(List<CheckLogBean> check_log) {
        this.check_log = check_log;
    }

    /**
     * Static nested holder for one image name, Serializable so it travels inside the list fields.
     */
    public static class ImageArrayBean implements Serializable {

        private String img_name;

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }
    }

    /**
     * One check log entry pairing an operation name with a time string, both null until set.
     */
    public static class CheckLogBean implements Serializable {

        private String operation_name;
        private String create_time;

        public String getOperation_name() {
            return operation_name;
        }

        public void setOperation_name(String operation_name) {
            this.operation_name = operation_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
