/*
 * Holds one transfer warning entry: ids for the record, order and house, a type code, an address,
 * a money amount, an income time, an agent name and a last transfer time. Accessors only store and
 * return values.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class TransferWarningBean implements Serializable {

    private int id;
    private int order_id;
    private int house_id;
    /**
     * A raw int code that defaults to 0. No meaning or range is attached to it here.
     */
    private int type;
    private String external_address;
    /**
     * Money is kept as text and never parsed in this class.
     */
    private String money;
    private String income_time;
    private String agent_name;
    /**
     * Stored independently of income_time, with no ordering or gap between the two computed or
     * checked here.
     */
    private String last_transfer_time;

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

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExternal_address() {
        return external_address;
    }

    public void setExternal_address(String external_address) {
        this.external_address = external_address;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIncome_time() {
        return income_time;
    }

    public void setIncome_time(String income_time) {
        this.income_time = income_time;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getLast_transfer_time() {
        return last_transfer_time;
    }

    public void setLast_transfer_time(String last_transfer_time) {
        this.last_transfer_time = last_transfer_time;
    }
}
