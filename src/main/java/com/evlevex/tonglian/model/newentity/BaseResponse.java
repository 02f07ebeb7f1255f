/*
 * Generic envelope for the newer responses: a string code, a message and a payload of type T.
 */
package com.evlevex.tonglian.model.newentity;

import java.io.Serializable;

/*
 * 新接口返回：code 为 "200" 表示成功
 * */
public class BaseResponse<T> implements Serializable {

    /**
     * Because code is a string, the success check described in the class comment must use equals,
     * not ==.
     */
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    @Override
    public String toString() {
        // Prints data through its own toString, or prints null when data is absent.
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
