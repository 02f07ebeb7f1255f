/*
 * Holds one step of a promotion review as four independent text fields, each read and written
 * through a plain getter and setter with no checks.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 晋升审核过程
 * */
public class PromotionCheckBean implements Serializable {

    private String name;
    private String status;
    private String remark;
    /**
     * time is kept as a String, so any ordering or parsing of steps by time is left to callers;
     * every field here is null until its setter runs.
     */
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
