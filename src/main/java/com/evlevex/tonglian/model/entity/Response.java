/*
 * Pairs a status code with a message; an int field defaults to 0, so an instance whose status was
 * never set reads as the success value the class comment gives.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 旧接口返回：status 为 0 表示成功
 * */
public class Response implements Serializable {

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
