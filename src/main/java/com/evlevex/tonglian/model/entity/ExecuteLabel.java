/*
 * Serializable pair of an id and a label name.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 标签：id 与名称
 * */
public class ExecuteLabel implements Serializable {

    /**
     * An Integer, not an int, so an unset id stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String labelName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
