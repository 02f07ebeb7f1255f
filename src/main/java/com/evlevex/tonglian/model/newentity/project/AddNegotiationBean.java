/*
 * Wraps a single int id, which is read and written through one getter and setter.
 */
package com.evlevex.tonglian.model.newentity.project;

public class AddNegotiationBean {

    /**
     * id : 17
     */

    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
