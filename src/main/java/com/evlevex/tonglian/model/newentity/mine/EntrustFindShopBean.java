/*
 * Carries one record of thirteen values tied to a user: an int user id, contact text, location and
 * district text, two industry fields, start and end bounds for area and for price, and a creation
 * time. Every value goes in and out through an unchecked getter and setter pair. Strings that are
 * never set stay null, and user_id stays 0, which can't be told apart from a real id of 0.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class EntrustFindShopBean implements Serializable {

    private int user_id;
    private String user_name;
    private String user_phone;
    private String city;
    private String disc;
    private String business_district_name;
    private String industry_type;
    private String want_industry;
    /**
     * Area and price bounds are separate strings, and nothing checks that start is not above end.
     * Compare them only after parsing: "80" and "120" compare correctly as numbers, but as text
     * "80" sorts after "120".
     */
    private String area_start;
    private String area_end;
    /**
     * Any numeric use of price_start or price_end needs parsing. A null value or a non-numeric
     * value makes Double.parseDouble throw an exception.
     */
    private String price_start;
    private String price_end;
    /**
     * Kept as text, so ordering records by creation time needs parsing.
     */
    private String create_time;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }

    public String getBusiness_district_name() {
        return business_district_name;
    }

    public void setBusiness_district_name(String business_district_name) {
        this.business_district_name = business_district_name;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getWant_industry() {
        return want_industry;
    }

    public void setWant_industry(String want_industry) {
        this.want_industry = want_industry;
    }

    public String getArea_start() {
        return area_start;
    }

    public void setArea_start(String area_start) {
        this.area_start = area_start;
    }

    public String getArea_end() {
        return area_end;
    }

    public void setArea_end(String area_end) {
        this.area_end = area_end;
    }

    public String getPrice_start() {
        return price_start;
    }

    public void setPrice_start(String price_start) {
        this.price_start = price_start;
    }

    public String getPrice_end() {
        return price_end;
    }

    public void setPrice_end(String price_end) {
        this.price_end = price_end;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
