/*
 * Holds one ranking row that links an agent to a store and a district, as a mutable serializable
 * value object with plain accessors.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class MonthDataRankListBean implements Serializable {

    /**
     * The three ids are ints that read as 0 when not set, and none of them is checked against the
     * others.
     */
    private int agent_id;
    private int store_id;
    private int district_id;
    private String name;
    private String phone;
    private String img;
    /**
     * performance is a String, so sorting rows by it compares text unless it is parsed first. For
     * example, "9" sorts after "10" as text.
     */
    private String performance;

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }
}
