/*
 * Serializable id and name pair with plain getters and setters. The id is a primitive int and
 * reads 0 when never set.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 晋升等级
 * */
public class GradeBean implements Serializable {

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
