/*
 * Holds one entry as flat mutable fields: two int identifiers, five Strings and two int flags,
 * each read and written through its own getter and setter with no validation.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class GreetCustomerBean implements Serializable {

    private int id;
    private int user_id;
    private String user_name;
    private String industry_type;
    private String price_demand;
    /**
     * user_phone is an unchecked String, so formatting such as spaces or a leading plus sign is
     * kept exactly as set.
     */
    private String user_phone;
    private String concrete_industry;
    /**
     * is_my and is_vip are ints rather than booleans, so they accept any value, and code that
     * tests them must apply its own rule. A bean whose flags were never set reads 0 for both,
     * which looks the same as an explicit 0.
     */
    private int is_my;
    private int is_vip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getPrice_demand() {
        return price_demand;
    }

    public void setPrice_demand(String price_demand) {
        this.price_demand = price_demand;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getConcrete_industry() {
        return concrete_industry;
    }

    public void setConcrete_industry(String concrete_industry) {
        this.concrete_industry = concrete_industry;
    }

    public int getIs_my() {
        return is_my;
    }

    public void setIs_my(int is_my) {
        this.is_my = is_my;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
}
