/*
 * Holds one integer check_type with accessors, and being a primitive it defaults to 0 until set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

public class ClientCheckType implements Serializable {

    private int check_type;

    public int getCheck_type() {
        return check_type;
    }

    public void setCheck_type(int check_type) {
        this.check_type = check_type;
    }
}
