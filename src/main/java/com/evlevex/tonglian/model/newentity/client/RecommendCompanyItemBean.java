/*
 * Pairs an int id with a brandName string. Unlike most of these classes, its field uses a
 * camelCase name rather than snake_case.
 */
package com.evlevex.tonglian.model.newentity.client;

public class RecommendCompanyItemBean {

    private int id;
    private String brandName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
