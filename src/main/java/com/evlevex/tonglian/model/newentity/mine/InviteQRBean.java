/*
 * Serializable bean holding a single path string, read and written through plain accessors.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class InviteQRBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
