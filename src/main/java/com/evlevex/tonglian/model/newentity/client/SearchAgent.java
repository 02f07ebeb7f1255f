/*
 * Holds an agent's id, name, phone and status. It is either filled field by field through the
 * no-argument constructor and setters, or built in one step from three strings.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

public class SearchAgent implements Serializable {

    private int id;
    private String name;
    private String phone;
    private int status;

    /**
     * Leaves id and status at 0 and name and phone null, so setters must fill them afterwards.
     */
    public SearchAgent() {
    }

    /**
     * Builds an agent from the logged-in user's stored values; id is the decimal agent id.
     */
    public SearchAgent(String id, String phone, String name) {
        // parseInt throws NumberFormatException for null, empty or non-numeric text, so callers
        // must pass digits; for example, "42" becomes 42. Status is not set here and stays 0.
        this.id = Integer.parseInt(id);
        // The arguments arrive as id, phone, name, which is not the field order, so a call with
        // phone and name swapped still compiles.
        this.phone = phone;
        this.name = name;
    }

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
}
