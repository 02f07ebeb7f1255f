/*
 * Pairs a user_id with an order_id as two ints, both 0 until set, with no validation or link
 * between them.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AppointBaobeiBean implements Serializable {

    private int user_id;
    private int order_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
