/*
 * Holds two strings, a house number and an industry type, in a serializable holder with plain
 * accessors; both stay null until set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

public class CollectBeforeShopNum implements Serializable {

    private String house_number;
    private String industry_type;

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }
}
