/*
 * Wraps one int count, which reads 0 until setNum runs.
 */
package com.evlevex.tonglian.model.newentity.home;

public class TaskBarBean {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
