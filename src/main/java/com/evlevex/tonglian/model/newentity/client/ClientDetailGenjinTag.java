/*
 * Holds one tag option: an int labels_id, a name and an int free, with both ints defaulting to 0
 * when unset. It is Serializable, unlike the follow bean in this package.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;

public class ClientDetailGenjinTag implements Serializable {

    private int labels_id;
    private String name;
    private int free;

    public int getLabels_id() {
        return labels_id;
    }

    public void setLabels_id(int labels_id) {
        this.labels_id = labels_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }
}
