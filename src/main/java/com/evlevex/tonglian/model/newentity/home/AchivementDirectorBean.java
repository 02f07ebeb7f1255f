/*
 * Carries a flat set of counts and performance figures as a serializable value object with no
 * behaviour. The counts are primitive ints that read as 0 when unset. The city name, performance
 * amounts and percentages are Strings that read as null when unset and must be parsed before any
 * arithmetic. Each getter returns its field and each setter overwrites it with no range or
 * consistency checks, so negative or contradictory values pass through unchanged.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;

/**
 * With only int and String fields, instances serialize with no extra work. With no declared
 * serialVersionUID, the stream identifier is computed from the class structure and changes if
 * fields are added or removed.
 */
public class AchivementDirectorBean implements Serializable{

    private int house_num;
    private int user_num;
    private int march_in_num;
    private int exclusive_num;
    private String city_name;
    /**
     * District figures are held as text, and comparing them as text misleads: "100.5" sorts before
     * "20". Parse them to a numeric type before comparing or totalling.
     */
    private String district_month_performance;
    private String district_month_real_performance;
    private int district_month_bargain_sum;
    private int district_team_num;
    private int user_num_a_total;
    private int house_num_a_total;
    private int purpose_num_a_total;
    private String internal_performance;
    private String external_performance;
    private String food_performance;
    /**
     * The three percentage strings are stored as given. Nothing here checks that they add up to
     * 100 or that they match the three performance amounts above them.
     */
    private String internal_performance_percentage;
    private String external_performance_percentage;
    private String food_performance_percentage;
    /**
     * These per-category counts are independent of district_month_bargain_sum, so their total may
     * differ from it.
     */
    private int internal_bargain_sum;
    private int external_bargain_sum;
    private int food_bargain_sum;
    private int push_user_no_num;
    /**
     * Held independently of push_user_no_num, and nothing keeps that count at or below this total.
     * Any ratio a caller computes from the two must guard against a total of 0, the default when
     * unset.
     */
    private int push_user_total_num;
    private int vip_rebate_num;
    private int vip_performance_num;

    /**
     * The push and VIP accessors come before the rest and do not follow the field declaration
     * order. Order has no effect on behaviour.
     */
    public int getPush_user_no_num() {
        return push_user_no_num;
    }

    public void setPush_user_no_num(int push_user_no_num) {
        this.push_user_no_num = push_user_no_num;
    }

    public int getPush_user_total_num() {
        return push_user_total_num;
    }

    public void setPush_user_total_num(int push_user_total_num) {
        this.push_user_total_num = push_user_total_num;
    }

    public int getVip_rebate_num() {
        return vip_rebate_num;
    }

    public void setVip_rebate_num(int vip_rebate_num) {
        this.vip_rebate_num = vip_rebate_num;
    }

    public int getVip_performance_num() {
        return vip_performance_num;
    }

    public void setVip_performance_num(int vip_performance_num) {
        this.vip_performance_num = vip_performance_num;
    }

    public int getHouse_num() {
        return house_num;
    }

    public void setHouse_num(int house_num) {
        this.house_num = house_num;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getMarch_in_num() {
        return march_in_num;
    }

    public void setMarch_in_num(int march_in_num) {
        this.march_in_num = march_in_num;
    }

    public int getExclusive_num() {
        return exclusive_num;
    }

    public void setExclusive_num(int exclusive_num) {
        this.exclusive_num = exclusive_num;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_month_performance() {
        return district_month_performance;
    }

    public void setDistrict_month_performance(String district_month_performance) {
        this.district_month_performance = district_month_performance;
    }

    public String getDistrict_month_real_performance() {
        return district_month_real_performance;
    }

    public void setDistrict_month_real_performance(String district_month_real_performance) {
        this.district_month_real_performance = district_month_real_performance;
    }

    public int getDistrict_month_bargain_sum() {
        return district_month_bargain_sum;
    }

    public void setDistrict_month_bargain_sum(int district_month_bargain_sum) {
        this.district_month_bargain_sum = district_month_bargain_sum;
    }

    public int getDistrict_team_num() {
        return district_team_num;
    }

    public void setDistrict_team_num(int district_team_num) {
        this.district_team_num = district_team_num;
    }

    public int getUser_num_a_total() {
        return user_num_a_total;
    }

    public void setUser_num_a_total(int user_num_a_total) {
        this.user_num_a_total = user_num_a_total;
    }

    public int getHouse_num_a_total() {
        return house_num_a_total;
    }

    public void setHouse_num_a_total(int house_num_a_total) {
        this.house_num_a_total = house_num_a_total;
    }

    public int getPurpose_num_a_total() {
        return purpose_num_a_total;
    }

    public void setPurpose_num_a_total(int purpose_num_a_total) {
        this.purpose_num_a_total = purpose_num_a_total;
    }

    public String getInternal_performance() {
        return internal_performance;
    }

    public void setInternal_performance(String internal_performance) {
        this.internal_performance = internal_performance;
    }

    public String getExternal_performance() {
        return external_performance;
    }

    public void setExternal_performance(String external_performance) {
        this.external_performance = external_performance;
    }

    public String getFood_performance() {
        return food_performance;
    }

    public void setFood_performance(String food_performance) {
        this.food_performance = food_performance;
    }

    public String getInternal_performance_percentage() {
        return internal_performance_percentage;
    }

    public void setInternal_performance_percentage(String internal_performance_percentage) {
        this.internal_performance_percentage = internal_performance_percentage;
    }

    public String getExternal_performance_percentage() {
        return external_performance_percentage;
    }

    public void setExternal_performance_percentage(String external_performance_percentage) {
        this.external_performance_percentage = external_performance_percentage;
    }

    public String getFood_performance_percentage() {
        return food_performance_percentage;
    }

    public void setFood_performance_percentage(String food_performance_percentage) {
        this.food_performance_percentage = food_performance_percentage;
    }

    public int getInternal_bargain_sum() {
        return internal_bargain_sum;
    }

    public void setInternal_bargain_sum(int internal_bargain_sum) {
        this.internal_bargain_sum = internal_bargain_sum;
    }

    public int getExternal_bargain_sum() {
        return external_bargain_sum;
    }

    public void setExternal_bargain_sum(int external_bargain_sum) {
        this.external_bargain_sum = external_bargain_sum;
    }

    public int getFood_bargain_sum() {
        return food_bargain_sum;
    }

    public void setFood_bargain_sum(int food_bargain_sum) {
        this.food_bargain_sum = food_bargain_sum;
    }
}
