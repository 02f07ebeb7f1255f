/*
 * Groups a balance, a sum, a money_limit, an invite_url and invite counts, every one kept as a
 * String with no parsing.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 账户余额与邀请奖励
 * */
public class Balance implements Serializable {

    private String balance;
    private String sum;
    /**
     * Comparing balance with money_limit, such as "100.00" against "50", needs numeric parsing
     * first, because string comparison puts "100.00" before "50".
     */
    private String money_limit;
    private String invite_url;
    /**
     * number and sum_invite are also text and can be used as numbers only after parsing.
     */
    private String number;
    private String sum_invite;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getMoney_limit() {
        return money_limit;
    }

    public void setMoney_limit(String money_limit) {
        this.money_limit = money_limit;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSum_invite() {
        return sum_invite;
    }

    public void setSum_invite(String sum_invite) {
        this.sum_invite = sum_invite;
    }
}
