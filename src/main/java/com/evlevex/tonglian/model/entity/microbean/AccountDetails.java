/*
 * Holds one account entry with type, creation time, money, status and order id, all as Strings.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 账户明细
 * */
public class AccountDetails implements Serializable {

    private String type;
    private String created;
    /**
     * money is text, so totals over entries must parse each value, and a non-numeric string fails
     * at that parse rather than here; order_id is also text and compares with equals, not ==.
     */
    private String money;
    private String status;
    private String order_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
