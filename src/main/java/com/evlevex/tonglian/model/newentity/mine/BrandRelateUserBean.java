/*
 * Holds one user record of four values, a numeric id and three text fields, with plain getters and
 * setters that store and return each value unchanged.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class BrandRelateUserBean implements Serializable {

    /**
     * Defaults to 0 until set, since it is a primitive int.
     */
    private int user_id;
    private String user_name;
    private String position;
    private String area;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
