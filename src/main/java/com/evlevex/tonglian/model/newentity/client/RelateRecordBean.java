/*
 * Holds one related record as three strings (a name, a remark and a creation time), each read and
 * written through a plain getter and setter with no checks.
 */
package com.evlevex.tonglian.model.newentity.client;

public class RelateRecordBean {

    private String name;
    private String remark;
    /**
     * The creation time stays a string, and nothing here parses or validates its format.
     */
    private String create_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
