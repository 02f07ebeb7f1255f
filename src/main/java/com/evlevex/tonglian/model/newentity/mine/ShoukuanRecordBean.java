/*
 * Holds one collection record: several int ids and codes, an address, a money amount, an agent
 * name, and create and income times. Every accessor is a plain read or write with no validation,
 * and fields start at 0 or null.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class ShoukuanRecordBean implements Serializable {

    private int id;
    /**
     * type, status, is_open and source are raw int codes with no mapping to meanings here. Any
     * value, including an unknown one, is accepted and returned unchanged.
     */
    private int type;
    private int status;
    private int bargain_id;
    private int house_id;
    private String house_address;
    /**
     * The amount stays a string, so whatever formatting it arrived with is kept. Any sum must
     * parse it first.
     */
    private String money;
    /**
     * Despite the is_ prefix this is an int, not a boolean, so callers compare it against a
     * number.
     */
    private int is_open;
    private int source;
    private String agent_name;
    private String create_time;
    /**
     * Kept separately from create_time. Nothing here orders or checks the two against each other.
     */
    private String income_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIncome_time() {
        return income_time;
    }

    public void setIncome_time(String income_time) {
        this.income_time = income_time;
    }
}
