/*
 * Plain Serializable record of eight String fields, each with a getter and setter and no logic.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 客户（旧接口）
 * */
public class Client implements Serializable {

    /**
     * Kept as a String, so comparisons are textual; parse it before any numeric use.
     */
    private String id;
    private String customer;
    private String go_off;
    private String title;
    private String agentshopname;
    private String realname;
    /**
     * Stored as given, with no format check.
     */
    private String phone;
    /**
     * Also a String here, unlike the int status of the response wrappers, so checks against
     * numbers need parsing or string equality.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getGo_off() {
        return go_off;
    }

    public void setGo_off(String go_off) {
        this.go_off = go_off;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgentshopname() {
        return agentshopname;
    }

    public void setAgentshopname(String agentshopname) {
        this.agentshopname = agentshopname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
