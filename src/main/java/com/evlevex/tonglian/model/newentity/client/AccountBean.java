/*
 * Holds one account line as an int type and an int payType, each paired with a string form, plus
 * an amount. It is not Serializable, so it cannot go through Java serialization as it stands.
 */
package com.evlevex.tonglian.model.newentity.client;

public class AccountBean {

    private int type;
    private String strType;
    private int payType;
    private String strPayType;
    /**
     * Money stays as text, so any sum or comparison needs parsing first.
     */
    private String money;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getStrPayType() {
        return strPayType;
    }

    public void setStrPayType(String strPayType) {
        this.strPayType = strPayType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
