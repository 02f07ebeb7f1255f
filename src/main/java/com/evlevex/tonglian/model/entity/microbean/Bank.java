/*
 * Holds one bank card as name, number and address strings.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 银行卡
 * */
public class Bank implements Serializable {

    private String name;
    /**
     * The card number is a String, so leading zeros and long digit runs are kept exactly, which an
     * int or long could lose or overflow.
     */
    private String number;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
