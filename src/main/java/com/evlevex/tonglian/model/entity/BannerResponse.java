/*
 * Generic wrapper for status, msg and data. Because T is erased at runtime, a reader must be given
 * the full parameterized type to build data, and the object serializes only if data does.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 轮播图返回
 * */
public class BannerResponse<T> implements Serializable {

    private int status;
    private String msg;
    private T data;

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
}
