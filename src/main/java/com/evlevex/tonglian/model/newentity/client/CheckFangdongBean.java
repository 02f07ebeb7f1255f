/*
 * Holds one integer is_exists, which reads 0 until set, and it is not Serializable.
 */
package com.evlevex.tonglian.model.newentity.client;

public class CheckFangdongBean {

    private int is_exists;

    public int getIs_exists() {
        return is_exists;
    }

    public void setIs_exists(int is_exists) {
        this.is_exists = is_exists;
    }
}
