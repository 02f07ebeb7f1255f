/*
 * Carries a single int, merge_id, which reads 0 until setMerge_id is called.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AmercementIdBean implements Serializable {

    private int merge_id;

    public int getMerge_id() {
        return merge_id;
    }

    public void setMerge_id(int merge_id) {
        this.merge_id = merge_id;
    }
}
