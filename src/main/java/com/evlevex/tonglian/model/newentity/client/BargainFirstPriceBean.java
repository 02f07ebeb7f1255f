/*
 * Wraps a single price, kept as a string and null until set.
 */
package com.evlevex.tonglian.model.newentity.client;

public class BargainFirstPriceBean {

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
