/*
 * Holds an id, a name, a phone, a separate phone_string and a status_name, as a mutable
 * serializable value object.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class PhoneManageSeachBean implements Serializable {

    private int id;
    private String name;
    private String phone;
    /**
     * phone_string is stored separately from phone and is not built from it here, so updating one
     * leaves the other unchanged.
     */
    private String phone_string;
    /**
     * status_name is text only, and this bean has no int status.
     */
    private String status_name;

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

    public String getPhone_string() {
        return phone_string;
    }

    public void setPhone_string(String phone_string) {
        this.phone_string = phone_string;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
