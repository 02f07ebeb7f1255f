/*
 * Describes one agent in the duty-transfer flow by id, name, phone, site id, and a numeric status
 * with a separate display name for it.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 转勤经纪人
 * */
public class ShiftDutyAgent implements Serializable {

    private int id;
    private String name;
    private String phone;
    private int siteId;
    private int status;
    /**
     * statusName is set independently of status, and nothing here derives one from the other, so a
     * caller that changes status must also update statusName to keep them matching.
     */
    private String statusName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
