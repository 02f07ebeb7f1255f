/*
 * Holds one int user_id, which reads 0 whenever it was never set.
 */
package com.evlevex.tonglian.model.newentity.client;

public class CheckClientPhoneBean {

    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
