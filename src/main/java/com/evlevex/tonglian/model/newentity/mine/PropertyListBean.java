/*
 * Holds one row that links a store and an office with a date, a creation time and a status, as a
 * mutable serializable value object with plain accessors.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class PropertyListBean implements Serializable {

    /**
     * store_id and store_name are set separately, and so are office_id and office_name, so nothing
     * keeps an id matched to its name.
     */
    private int store_id;
    private String store_name;
    private int office_id;
    private String office_name;
    /**
     * date and create_time are unparsed Strings with no format check.
     */
    private String date;
    private String create_time;
    /**
     * status is an unchecked int that defaults to 0.
     */
    private int status;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getOffice_id() {
        return office_id;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public String getOffice_name() {
        return office_name;
    }

    public void setOffice_name(String office_name) {
        this.office_name = office_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
