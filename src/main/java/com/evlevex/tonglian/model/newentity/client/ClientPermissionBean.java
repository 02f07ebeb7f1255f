/*
 * Wraps one int authority value, which is 0 until set, behind a plain getter and setter.
 */
package com.evlevex.tonglian.model.newentity.client;

public class ClientPermissionBean {

    private int authority;

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }
}
