/*
 * Holds one record with a user id, a site name, an int type code, an area range as two strings, an
 * industry type, an expiry time and a brand name. Each value goes through a plain getter and
 * setter pair, with no checks.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class MemberDockingBean implements Serializable {

    private int user_id;
    private String site_name;
    private int type;
    /**
     * area_start and area_end are text with no ordering check, so numeric comparison needs parsing
     * first.
     */
    private String area_start;
    private String area_end;
    private String industry_type;
    /**
     * expire_time is text, so deciding whether it has passed means parsing it into a date; a null
     * value means it was never set.
     */
    private String expire_time;
    private String brand_name;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
