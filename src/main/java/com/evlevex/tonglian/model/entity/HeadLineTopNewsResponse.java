/*
 * Wrapper of a status and one HeadLine in data, with no msg field. data is null until set.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 置顶头条返回
 * */
public class HeadLineTopNewsResponse implements Serializable {

    private int status;
    private HeadLine data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public HeadLine getData() {
        return data;
    }

    public void setData(HeadLine data) {
        this.data = data;
    }
}
