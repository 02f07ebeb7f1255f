/*
 * Pairs an int id with a list of strings. The getter returns the stored list itself, so a caller
 * that edits it edits this bean.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class ClientLableBean {

    private int id;
    private List<String> label_arr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getLabel_arr() {
        return label_arr;
    }

    public void setLabel_arr(List<String> label_arr) {
        this.label_arr = label_arr;
    }
}
