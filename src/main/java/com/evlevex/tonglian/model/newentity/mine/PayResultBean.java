/*
 * Holds an int status and a String remark. status reads 0 when never set, which looks the same as
 * an explicit 0.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class PayResultBean implements Serializable {

    private int status;
    private String remark;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
