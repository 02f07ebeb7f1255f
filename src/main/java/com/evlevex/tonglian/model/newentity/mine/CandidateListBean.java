/*
 * Holds a short candidate summary of id, name, first phone, city and status, with getters and
 * setters that pass values through unchanged.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class CandidateListBean implements Serializable {

    private int id;
    private String name;
    /**
     * Only the first phone field is carried here.
     */
    private String phone_1;
    private String city;
    /**
     * An int code read as 0 until set; setStatus enforces no range.
     */
    private int status;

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

    public String getPhone_1() {
        return phone_1;
    }

    public void setPhone_1(String phone_1) {
        this.phone_1 = phone_1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
