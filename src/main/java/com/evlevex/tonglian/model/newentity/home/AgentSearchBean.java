/*
 * Holds one agent returned by a search: int id, status and site_id, plus name, phone and city as
 * strings. It carries the same four fields as SearchAgent and adds site_id and city.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;

/**
 * With no serialVersionUID, the JVM derives one from the class shape, so adding a field makes
 * older serialized copies unreadable.
 */
public class AgentSearchBean implements Serializable {

    private int id;
    private String name;
    private String phone;
    private int status;
    /**
     * Ints default to 0 when no value is given, so 0 cannot be told apart from an unset site_id.
     */
    private int site_id;
    private String city;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSite_id() {
        return site_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
