/*
 * Pairs an int id with a name through getter and setter pairs. A fresh instance has id 0 and a
 * null name.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class FineTypeBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
