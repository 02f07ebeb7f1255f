/*
 * Carries five values for one bargain record (industry type, commission, id, house number and an
 * open flag) through getters and setters that do no checking.
 */
package com.evlevex.tonglian.model.entity.client;

public class BaegainState {

    private String industry_type;
    private String commission;
    /**
     * bargain_id and is_open are primitive ints, so a value that was never set reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int bargain_id;
    private String house_number;
    private int is_open;

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
