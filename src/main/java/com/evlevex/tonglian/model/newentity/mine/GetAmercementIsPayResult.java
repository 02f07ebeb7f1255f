/*
 * Holds one type value as a String; compare it with equals, since == only tests reference
 * identity.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class GetAmercementIsPayResult implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
