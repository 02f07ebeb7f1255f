/*
 * Holds one entry of a second-hand house list as plain fields with a getter and setter for each,
 * with no logic. It keeps an int id, three text fields and an int sale status.
 */
package com.evlevex.tonglian.model.newentity.secondary_house;

public class SecondaryHouseListBean {

    private int id;
    private String area_title;
    /**
     * Area and price are kept as strings, so no parsing, rounding or unit handling happens here; a
     * caller that needs numbers must convert them itself.
     */
    private String covered_area;
    private String listed_price;
    /**
     * There is no range check on this field, so any int passed to setSell_status comes back
     * unchanged from getSell_status.
     */
    private int sell_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea_title() {
        return area_title;
    }

    public void setArea_title(String area_title) {
        this.area_title = area_title;
    }

    public String getCovered_area() {
        return covered_area;
    }

    public void setCovered_area(String covered_area) {
        this.covered_area = covered_area;
    }

    public String getListed_price() {
        return listed_price;
    }

    public void setListed_price(String listed_price) {
        this.listed_price = listed_price;
    }

    public int getSell_status() {
        return sell_status;
    }

    public void setSell_status(int sell_status) {
        this.sell_status = sell_status;
    }
}
