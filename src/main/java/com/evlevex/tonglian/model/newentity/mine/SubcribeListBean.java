/*
 * Describes one saved search filter: an id, location fields, a business id and name, an industry
 * type, area and price ranges, a road name and an update time. The class only stores and returns
 * these values.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class SubcribeListBean implements Serializable {

    private int id;
    private String city;
    private String disc;
    /**
     * business_id is an int defaulting to 0, while business_name is text. This class does not keep
     * the two in step.
     */
    private int business_id;
    private String business_name;
    private String industry_type;
    /**
     * Each range is held as two separate strings, start and end. Nothing checks that either is
     * numeric or that start is not above end, so a consumer must parse both and decide how to
     * treat a null bound.
     */
    private String area_start;
    private String area_end;
    private String price_start;
    private String price_end;
    private String road_name;
    /**
     * A text timestamp that is neither parsed nor refreshed when other setters run.
     */
    private String update_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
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

    public String getRoad_name() {
        return road_name;
    }

    public void setRoad_name(String road_name) {
        this.road_name = road_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
