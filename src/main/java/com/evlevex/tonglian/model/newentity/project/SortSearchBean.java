/*
 * One sort or search option with an int id, a name and a check flag that starts false; toggling
 * one item does not affect the others.
 */
package com.evlevex.tonglian.model.newentity.project;

public class SortSearchBean {

    private int id;
    private String name;
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
