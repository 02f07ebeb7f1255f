/*
 * Carries a single flag, is_full, which reads false until it is set.
 */
package com.evlevex.tonglian.model.newentity.mine;

public class BargainCheckBean {

    private boolean is_full;

    public boolean isIs_full() {
        return is_full;
    }

    public void setIs_full(boolean is_full) {
        this.is_full = is_full;
    }
}
