/*
 * Holds one flat row of ids, user and agent names, an amount, payment references, linked house and
 * order ids, and image paths, as a mutable serializable value object. Each setter stores its
 * argument and each getter returns it, with no validation or derivation between fields.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class PayVoucherListBean implements Serializable {

    private int id;
    /**
     * type, status, voucher_type and pay_status are four separate unchecked ints. None is computed
     * from another, and each reads 0 when unset.
     */
    private int type;
    private int status;
    private int voucher_type;
    /**
     * user_id is an int kept beside the separate user_name and user_phone Strings, which are not
     * looked up from it.
     */
    private int user_id;
    private String user_name;
    private String user_phone;
    private String agent_name;
    private String create_time;
    /**
     * money is a String, so totals need parsing. Adding two values as text joins them: "5" + "5"
     * gives "55".
     */
    private String money;
    /**
     * pay_id is an int while pay_log_id_str is a String. The two are stored independently, and
     * nothing parses one into the other.
     */
    private int pay_id;
    private String pay_log_id_str;
    private int pay_status;
    /**
     * house_id and order_id default to 0, so a 0 may mean no linked house or order, or simply that
     * the field was never set.
     */
    private int house_id;
    private int order_id;
    private String internal_address;
    /**
     * img_path and notification_img are independent Strings that stay null until set.
     */
    private String img_path;
    private String notification_img;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVoucher_type() {
        return voucher_type;
    }

    public void setVoucher_type(int voucher_type) {
        this.voucher_type = voucher_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getPay_id() {
        return pay_id;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public String getPay_log_id_str() {
        return pay_log_id_str;
    }

    public void setPay_log_id_str(String pay_log_id_str) {
        this.pay_log_id_str = pay_log_id_str;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getInternal_address() {
        return internal_address;
    }

    public void setInternal_address(String internal_address) {
        this.internal_address = internal_address;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getNotification_img() {
        return notification_img;
    }

    public void setNotification_img(String notification_img) {
        this.notification_img = notification_img;
    }
}
