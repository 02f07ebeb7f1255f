/*
 * Carries a single integer add_type with plain accessors, and it reads 0 until set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

public class AddRelateClientBean implements Serializable{

    private int add_type;

    public int getAdd_type() {
        return add_type;
    }

    public void setAdd_type(int add_type) {
        this.add_type = add_type;
    }
}
