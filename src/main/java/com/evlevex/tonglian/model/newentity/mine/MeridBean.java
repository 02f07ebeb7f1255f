/*
 * Serializable holder of a single String merid, which stays null until setMerid is called.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class MeridBean implements Serializable {

    private String merid;

    public String getMerid() {
        return merid;
    }

    public void setMerid(String merid) {
        this.merid = merid;
    }
}
