/*
 * Holds one message string, alert_msg, stored and returned unchanged and null until setAlert_msg
 * is called.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class ClockInBean implements Serializable {

    private String alert_msg;

    public String getAlert_msg() {
        return alert_msg;
    }

    public void setAlert_msg(String alert_msg) {
        this.alert_msg = alert_msg;
    }
}
