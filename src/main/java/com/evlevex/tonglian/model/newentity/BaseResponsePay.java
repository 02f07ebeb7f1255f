/*
 * Envelope with a string code, a message and two untyped payloads, data and meta.
 */
package com.evlevex.tonglian.model.newentity;

import java.io.Serializable;

/*
 * 支付接口返回：data 与 meta 由调用方按需解析
 * */
public class BaseResponsePay implements Serializable {

    private String code;
    private String msg;
    /**
     * When Gson fills an Object field it builds maps, lists, strings, doubles or booleans rather
     * than a bean, so callers must convert data and meta themselves.
     */
    private Object data;
    private Object meta;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getMeta() {
        return meta;
    }

    public void setMeta(Object meta) {
        this.meta = meta;
    }
}
