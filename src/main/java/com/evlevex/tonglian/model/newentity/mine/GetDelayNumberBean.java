/*
 * Holds a single int count, which reads 0 both when it is unset and when it is explicitly set to
 * 0.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class GetDelayNumberBean implements Serializable {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
