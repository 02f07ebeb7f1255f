/*
 * Holds one list entry of thirteen values, an int id and twelve text fields, with getters and
 * setters that store and return each value as given and do no checking or conversion.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and previously serialized instances then fail to deserialize with
 * InvalidClassException.
 */
public class BrandStoreHouseListBean implements Serializable {

    /**
     * The only primitive field; it reads 0 until set, while every String field reads null until
     * set.
     */
    private int id;
    private String brand_name;
    private String brand_abbreviation;
    private String brand_logo;
    private String brand_grade;
    /**
     * The three code strings are independent; setting one never changes the others.
     */
    private String code_1_str;
    private String code_2_str;
    private String code_3_str;
    /**
     * Start and end are kept as separate strings and nothing here compares them, so a caller must
     * not assume consume_start is at most consume_end.
     */
    private String consume_start;
    private String consume_end;
    /**
     * Like the consume pair, area_start and area_end are stored independently with no ordering
     * check.
     */
    private String area_start;
    private String area_end;
    /**
     * Held as a String, so any numeric use needs parsing by the caller, and a non-numeric or null
     * value reaches that parse unchanged.
     */
    private String predict_set_up_num;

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

    public String getPredict_set_up_num() {
        return predict_set_up_num;
    }

    public void setPredict_set_up_num(String predict_set_up_num) {
        this.predict_set_up_num = predict_set_up_num;
    }
}
