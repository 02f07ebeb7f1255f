/*
 * Generic wrapper of status, msg, data of type T and a total count. T is erased at runtime, so
 * reading one needs the full parameterized type.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 头条列表返回
 * */
public class HeadLineResponse<T> implements Serializable {

    private int status;
    private String msg;
    private T data;
    /**
     * Set on its own and not derived from data.
     */
    private int total;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
