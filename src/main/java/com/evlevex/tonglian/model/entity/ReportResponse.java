/*
 * Wraps the reply to a report request in a status code and a message with no validation, so any
 * int and any string, including null, are accepted.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 报备数据返回
 * */
public class ReportResponse implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
