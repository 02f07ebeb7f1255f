/*
 * Holds only a status and msg pair with getters and setters, and no field for detail data.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 楼盘详情返回
 * */
public class HouseDetailsResponse implements Serializable {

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
