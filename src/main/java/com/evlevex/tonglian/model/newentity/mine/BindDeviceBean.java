/*
 * Flat record of one device entry: an int id, model and address strings, an int is_forbidden flag
 * and three date or time strings. Getters return what the setters stored, with no checks.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class BindDeviceBean implements Serializable {

    private int id;
    private String model;
    private String address;
    /**
     * An int rather than a boolean, so any value passes through; an unset flag reads 0.
     */
    private int is_forbidden;
    private String create_time;
    /**
     * The three date strings are independent: nothing orders create_time, pass_date and
     * cancel_date or requires any of them to be set.
     */
    private String pass_date;
    private String cancel_date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_forbidden() {
        return is_forbidden;
    }

    public void setIs_forbidden(int is_forbidden) {
        this.is_forbidden = is_forbidden;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPass_date() {
        return pass_date;
    }

    public void setPass_date(String pass_date) {
        this.pass_date = pass_date;
    }

    public String getCancel_date() {
        return cancel_date;
    }

    public void setCancel_date(String cancel_date) {
        this.cancel_date = cancel_date;
    }
}
