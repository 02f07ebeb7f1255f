/*
 * Holds a single name string, null until set, with a plain getter and setter.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class ClientVertifyBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
