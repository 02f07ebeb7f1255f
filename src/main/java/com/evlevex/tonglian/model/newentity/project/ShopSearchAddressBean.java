/*
 * Pairs a shop id with its address text; nothing checks that the id is non-zero or the address
 * present.
 */
package com.evlevex.tonglian.model.newentity.project;

public class ShopSearchAddressBean {

    private int id;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
