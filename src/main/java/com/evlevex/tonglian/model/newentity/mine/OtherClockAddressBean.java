/*
 * Holds an id, a name and an address as a mutable serializable value object. The id reads 0 and
 * the Strings read null until their setters are called.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class OtherClockAddressBean implements Serializable {

    private int id;
    private String name;
    private String address;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
