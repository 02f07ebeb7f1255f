/*
 * Carries a single serializable boolean, is_show, which is false until set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

public class ShowAdjustBean implements Serializable {

    private boolean is_show;

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }
}
