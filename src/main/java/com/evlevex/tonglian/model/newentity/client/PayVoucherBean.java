/*
 * A Serializable record of one payment voucher: int ids and type codes plus text for user, money,
 * bank, office, agent, time and image, each with a plain getter and setter. It shares many field
 * names with PayVoucherAdjustBean. It has type and pay_type where that class has voucher_type, and
 * it has no source list.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing fields breaks reading instances that were serialized earlier.
 */
public class PayVoucherBean implements Serializable {

    private int pay_id;
    /**
     * type and pay_type are separate int codes that default to 0. No allowed values are checked.
     */
    private int type;
    private int pay_type;
    private int user_id;
    private String user_name;
    private String user_phone;
    /**
     * Money is text, so the amount is kept as written and must be parsed before arithmetic.
     */
    private String money;
    private String pay_unit;
    /**
     * returned_money_blank and blank_no are stored apart, and nothing links them.
     */
    private String returned_money_blank;
    private String blank_no;
    private String district_name;
    private String office_address;
    private String agent_name;
    /**
     * create_time is text with no format enforced.
     */
    private String create_time;
    /**
     * img is one string. This class has no other image fields, unlike PayVoucherAdjustBean.
     */
    private String img;

    public int getPay_id() {
        return pay_id;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_unit() {
        return pay_unit;
    }

    public void setPay_unit(String pay_unit) {
        this.pay_unit = pay_unit;
    }

    public String getReturned_money_blank() {
        return returned_money_blank;
    }

    public void setReturned_money_blank(String returned_money_blank) {
        this.returned_money_blank = returned_money_blank;
    }

    public String getBlank_no() {
        return blank_no;
    }

    public void setBlank_no(String blank_no) {
        this.blank_no = blank_no;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getOffice_address() {
        return office_address;
    }

    public void setOffice_address(String office_address) {
        this.office_address = office_address;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
