/*
 * Holds one agent summary: an int id and six strings covering name, phone, status, city, store and
 * creation time.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AgentEditBean implements Serializable {

    private int id;
    private String name;
    private String phone;
    /**
     * Status, city and store arrive as names only, with no ids, so this object alone cannot be
     * matched against a store or status id.
     */
    private String status_name;
    private String site_city;
    private String store_name;
    /**
     * A raw time string, not parsed here.
     */
    private String create_time;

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

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getSite_city() {
        return site_city;
    }

    public void setSite_city(String site_city) {
        this.site_city = site_city;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
