/*
 * Holds a single total amount as text, null until set and never parsed here.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class TotalMoneyBean implements Serializable {

    private String total_money;

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
