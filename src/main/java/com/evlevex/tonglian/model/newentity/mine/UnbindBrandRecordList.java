/*
 * Holds one record, not a collection: a user id, user name, position, remark, operation name and
 * create time. Values are stored and returned unchanged.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class UnbindBrandRecordList implements Serializable {

    /**
     * An int defaulting to 0, so a missing id reads as 0.
     */
    private int user_id;
    private String user_name;
    private String position;
    private String remark;
    /**
     * Kept apart from user_name, and no code here relates the two names or checks either.
     */
    private String operation_name;
    private String create_time;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperation_name() {
        return operation_name;
    }

    public void setOperation_name(String operation_name) {
        this.operation_name = operation_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
