/*
 * Wraps a single auth token String in a Serializable bean, and its toString shows the token in
 * quotes.
 */
package com.evlevex.tonglian.model.entity.client;

import java.io.Serializable;

public  class CUserTokenBean implements Serializable {
    private String AuthToken;

    public String getAuthToken() {
        return AuthToken;
    }

    /**
     * The parameter name differs from the field AuthToken only in case, so the unqualified
     * assignment still writes the field.
     */
    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    @Override
    public String toString() {
        return "CUserTokenBean{" +
                "AuthToken='" + AuthToken + '\'' +
                '}';
    }
}
