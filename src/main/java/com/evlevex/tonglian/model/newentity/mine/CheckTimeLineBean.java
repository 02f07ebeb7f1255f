/*
 * Holds one timeline entry of three strings, name, status and time, each null until set and stored
 * without checking.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class CheckTimeLineBean implements Serializable {

    private String name;
    /**
     * status is text here rather than an int code.
     */
    private String status;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
