/*
 * Holds one int number, 0 until set, and implements Serializable.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AddNumberItemBean implements Serializable {

    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
