/*
 * A Serializable flat record of fourteen fields: five int ids and an int status, plus text for the
 * order number, address, user name, phone, time, intro, agent name and sign. Each field has a
 * plain getter and setter, and the class has no derived values or checks.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * read.
 */
public class LookClientBean implements Serializable {

    private int id;
    /**
     * order_id and order_no are stored separately. Nothing here keeps the int and the string
     * consistent with each other.
     */
    private int order_id;
    private String order_no;
    private int report_id;
    private int house_id;
    private String house_address;
    private int user_id;
    private String user_name;
    private String user_phone;
    /**
     * status accepts any int and defaults to 0. No state values are defined in this class.
     */
    private int status;
    /**
     * The time is held as text with no enforced format, so the string is returned exactly as set.
     */
    private String predict_see_time;
    private String intro;
    private String report_agent_name;
    private String sign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPredict_see_time() {
        return predict_see_time;
    }

    public void setPredict_see_time(String predict_see_time) {
        this.predict_see_time = predict_see_time;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getReport_agent_name() {
        return report_agent_name;
    }

    public void setReport_agent_name(String report_agent_name) {
        this.report_agent_name = report_agent_name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
