/*
 * Holds one record that combines a user (id, nickname, phone), a house (id, title, image) and
 * several text fields, as a mutable serializable value object with one getter and one setter per
 * field. Nothing is computed or validated. Each setter stores its argument as given and each
 * getter returns the stored value, so callers own every format and consistency rule. Every field
 * reads as 0 or null until it is set.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes instances serialized earlier fail to deserialize.
 */
public class MemberPushBean implements Serializable {

    /**
     * Ids are primitive ints, so an id that was never set reads as 0 rather than null and cannot
     * be told apart from a real id of 0.
     */
    private int user_id;
    private String user_nick;
    private String user_phone;
    private int house_id;
    private String house_title;
    private String image;
    /**
     * All timestamps here are plain Strings with no enforced format, so comparing or sorting them
     * needs parsing by the caller.
     */
    private String create_time;
    private String last_call_time;
    private String time;
    private String push_time;
    /**
     * type is a bare int with no constants or checks here, so any value is accepted.
     */
    private int type;
    /**
     * Area, budget and price values are Strings, so numeric use requires parsing, and a null or
     * non-numeric value must be handled by the caller.
     */
    private String fitment_area;
    private String join_industry;
    private String join_budget;
    private String remark;
    private String rent_price;
    private String rent_type;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLast_call_time() {
        return last_call_time;
    }

    public void setLast_call_time(String last_call_time) {
        this.last_call_time = last_call_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFitment_area() {
        return fitment_area;
    }

    public void setFitment_area(String fitment_area) {
        this.fitment_area = fitment_area;
    }

    public String getJoin_industry() {
        return join_industry;
    }

    public void setJoin_industry(String join_industry) {
        this.join_industry = join_industry;
    }

    public String getJoin_budget() {
        return join_budget;
    }

    public void setJoin_budget(String join_budget) {
        this.join_budget = join_budget;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    public String getRent_type() {
        return rent_type;
    }

    public void setRent_type(String rent_type) {
        this.rent_type = rent_type;
    }
}
