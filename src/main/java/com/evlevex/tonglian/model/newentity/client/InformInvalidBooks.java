/*
 * Holds one entry's id, a money amount as text and three int type codes, with plain accessors and
 * no checks.
 */
package com.evlevex.tonglian.model.newentity.client;

public class InformInvalidBooks {

    private int id;
    /**
     * The amount is a String rather than a number, so it keeps its text form, for example "12.50",
     * until it is parsed elsewhere.
     */
    private String money;
    /**
     * type, pay_type and adjustment_type default to 0 and accept any int.
     */
    private int type;
    private int pay_type;
    private int adjustment_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getAdjustment_type() {
        return adjustment_type;
    }

    public void setAdjustment_type(int adjustment_type) {
        this.adjustment_type = adjustment_type;
    }
}
