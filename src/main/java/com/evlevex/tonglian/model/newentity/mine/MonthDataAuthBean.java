/*
 * Holds one pairing of a store and a district with an auth_level, as a mutable serializable value
 * object whose accessors only store and return fields.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class MonthDataAuthBean implements Serializable {

    private int id;
    /**
     * store_id and store_name are set separately, and so are district_id and district_name, so
     * nothing keeps an id matched to its name.
     */
    private int store_id;
    private String store_name;
    private int district_id;
    private String district_name;
    /**
     * auth_level is an unchecked int that defaults to 0 when unset.
     */
    private int auth_level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public int getAuth_level() {
        return auth_level;
    }

    public void setAuth_level(int auth_level) {
        this.auth_level = auth_level;
    }
}
