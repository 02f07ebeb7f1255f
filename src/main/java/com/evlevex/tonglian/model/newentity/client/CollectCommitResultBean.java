/*
 * Carries a single int bill_id, which is 0 until set, through a plain getter and setter.
 */
package com.evlevex.tonglian.model.newentity.client;

public class CollectCommitResultBean {

    private int bill_id;

    public int getBill_id() {
        return bill_id;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }
}
