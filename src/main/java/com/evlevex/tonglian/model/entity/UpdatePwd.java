/*
 * Holds a single token string; it is null until setToken stores one.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 找回密码：短信校验后返回的 token
 * */
public class UpdatePwd implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
