/*
 * Holds one question entry as an int id and a title, set and read through plain accessors; id
 * stays 0 until it is set.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 软件问答
 * */
public class Software implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
