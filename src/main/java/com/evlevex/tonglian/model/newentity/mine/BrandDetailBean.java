/*
 * Flat detail record for one brand. It holds an int id, a name, an abbreviation, a logo, a grade
 * and three code_N_str strings. It also has paired start and end strings for area, budget and
 * consume, several requirement and description strings, an int brand_user_num and a list of label
 * entries. Nearly every value is a String, including the range bounds and predict_set_up_num, so
 * callers must parse them when they need numbers. There is no logic beyond getters and setters,
 * and each pair reads and writes one field.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class BrandDetailBean implements Serializable {

    private int id;
    private String brand_name;
    private String brand_abbreviation;
    private String brand_logo;
    private String brand_grade;
    /**
     * The three code strings are separate fields, nothing here links them to one another, and an
     * unset one reads null.
     */
    private String code_1_str;
    private String code_2_str;
    private String code_3_str;
    /**
     * Area, budget and consume each use a pair of start and end strings. Nothing checks that start
     * is not above end or that both ends are set, so a one-sided range is possible.
     */
    private String area_start;
    private String area_end;
    private String set_up_shop_type;
    /**
     * The only int besides id, so it reads 0 when unset, while the String fields read null.
     */
    private int brand_user_num;
    private String budget_start;
    private String budget_end;
    /**
     * Stored as a string, so any amount formatting arrives unchanged from the setter.
     */
    private String league_cost;
    /**
     * Each element carries only a label_name string. The getter returns the stored list itself, so
     * a caller's edits change this bean, and the list is null until set.
     */
    private List<LeagueLabelArrayBean> league_label_array;
    private String found_date;
    private String consume_start;
    private String consume_end;
    /**
     * A String, not an int like brand_user_num, so a caller that needs a number must parse it and
     * handle null.
     */
    private String predict_set_up_num;
    /**
     * Kept exactly as given, with no URL format check made here.
     */
    private String official_website;
    private String property_require;
    private String other_require;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_abbreviation() {
        return brand_abbreviation;
    }

    public void setBrand_abbreviation(String brand_abbreviation) {
        this.brand_abbreviation = brand_abbreviation;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_grade() {
        return brand_grade;
    }

    public void setBrand_grade(String brand_grade) {
        this.brand_grade = brand_grade;
    }

    public String getCode_1_str() {
        return code_1_str;
    }

    public void setCode_1_str(String code_1_str) {
        this.code_1_str = code_1_str;
    }

    public String getCode_2_str() {
        return code_2_str;
    }

    public void setCode_2_str(String code_2_str) {
        this.code_2_str = code_2_str;
    }

    public String getCode_3_str() {
        return code_3_str;
    }

    public void setCode_3_str(String code_3_str) {
        this.code_3_str = code_3_str;
    }

    public String getArea_start() {
        return area_start;
    }

    public void setArea_start(String area_start) {
        this.area_start = area_start;
    }

    public String getArea_end() {
        return area_end;
    }

    public void setArea_end(String area_end) {
        this.area_end = area_end;
    }

    public String getSet_up_shop_type() {
        return set_up_shop_type;
    }

    public void setSet_up_shop_type(String set_up_shop_type) {
        this.set_up_shop_type = set_up_shop_type;
    }

    public int getBrand_user_num() {
        return brand_user_num;
    }

    public void setBrand_user_num(int brand_user_num) {
        this.brand_user_num = brand_user_num;
    }

    public String getBudget_start() {
        return budget_start;
    }

    public void setBudget_start(String budget_start) {
        this.budget_start = budget_start;
    }

    public String getBudget_end() {
        return budget_end;
    }

    public void setBudget_end(String budget_end) {
        this.budget_end = budget_end;
    }

    public String getLeague_cost() {
        return league_cost;
    }

    public void setLeague_cost(String league_cost) {
        this.league_cost = league_cost;
    }

    public List<LeagueLabelArrayBean> getLeague_label_array() {
        return league_label_array;
    }

    public void setLeague_label_array(List<LeagueLabelArrayBean> league_label_array) {
        this.league_label_array = league_label_array;
    }

    public String getFound_date() {
        return found_date;
    }

    public void setFound_date(String found_date) {
        this.found_date = found_date;
    }

    public String getConsume_start() {
        return consume_start;
    }

    public void setConsume_start(String consume_start) {
        this.consume_start = consume_start;
    }

    public String getConsume_end() {
        return consume_end;
    }

    public void setConsume_end(String consume_end) {
        this.consume_end = consume_end;
    }

    public String getPredict_set_up_num() {
        return predict_set_up_num;
    }

    public void setPredict_set_up_num(String predict_set_up_num) {
        this.predict_set_up_num = predict_set_up_num;
    }

    public String getOfficial_website() {
        return official_website;
    }

    public void setOfficial_website(String official_website) {
        this.official_website = official_website;
    }

    public String getProperty_require() {
        return property_require;
    }

    public void setProperty_require(String property_require) {
        this.property_require = property_require;
    }

    public String getOther_require() {
        return other_require;
    }

    public void setOther_require(String other_require) {
        this.other_require = other_require;
    }

    /**
     * Serializable like its outer class, so the label list can be written along with the brand by
     * Java serialization.
     */
    public static class LeagueLabelArrayBean implements Serializable {

        private String label_name;

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }
    }
}
