/*
 * Holds one entry of an office-building listing: an id, a title, unit and total price as text,
 * rent and status codes, a shop sign and a viewed flag. It only stores and returns values; nothing
 * is checked or derived.
 */
package com.evlevex.tonglian.model.newentity.office;

public class OfficeBuildingListBean {

    private int id;
    private String title;
    private String price;
    /**
     * Both prices stay as strings, so any sorting or arithmetic needs the caller to parse them,
     * and a value never set reads as null rather than 0.
     */
    private String price_total;
    private int is_rent;
    private int status;
    private String shop_sign;
    // set by the list screens once an item has been opened, not read from the response
    private boolean is_look;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public int getIs_rent() {
        return is_rent;
    }

    public void setIs_rent(int is_rent) {
        this.is_rent = is_rent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public boolean isIs_look() {
        return is_look;
    }

    public void setIs_look(boolean is_look) {
        this.is_look = is_look;
    }
}
