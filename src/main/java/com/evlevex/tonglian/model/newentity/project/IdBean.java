/*
 * Wraps a single int id, which reads 0 when never set.
 */
package com.evlevex.tonglian.model.newentity.project;

public class IdBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
