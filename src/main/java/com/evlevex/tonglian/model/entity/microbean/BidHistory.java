/*
 * Holds one reward record of realname, housename, creation time, money and condition, all as plain
 * Strings.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 奖励记录
 * */
public class BidHistory implements Serializable {

    private String realname;
    private String housename;
    private String created;
    private String money;
    /**
     * condition is free text with no checked values; this class only stores it, so any meaning
     * given to particular strings lives in the code that reads it. money is likewise unparsed
     * text.
     */
    private String condition;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
