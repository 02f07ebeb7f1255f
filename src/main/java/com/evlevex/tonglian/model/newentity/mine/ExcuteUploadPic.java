/*
 * Holds a single id, stored as a String rather than a number, through one getter and setter pair;
 * it is null until set.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class ExcuteUploadPic implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
