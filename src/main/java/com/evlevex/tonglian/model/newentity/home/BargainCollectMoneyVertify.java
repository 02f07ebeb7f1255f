/*
 * Carries a single money amount as a double, which is 0.0 until set.
 */
package com.evlevex.tonglian.model.newentity.home;

public class BargainCollectMoneyVertify {

    private double money;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
