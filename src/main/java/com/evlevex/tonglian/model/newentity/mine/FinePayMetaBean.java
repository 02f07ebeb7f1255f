/*
 * Holds two text values, a transaction flow value and a transaction timestamp, through plain
 * getters and setters. The timestamp is a String, so any time arithmetic needs parsing, and both
 * values are null until set.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class FinePayMetaBean implements Serializable {

    private String tran_flow;
    private String tran_timestamp;

    public String getTran_flow() {
        return tran_flow;
    }

    public void setTran_flow(String tran_flow) {
        this.tran_flow = tran_flow;
    }

    public String getTran_timestamp() {
        return tran_timestamp;
    }

    public void setTran_timestamp(String tran_timestamp) {
        this.tran_timestamp = tran_timestamp;
    }
}
