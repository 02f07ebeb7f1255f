/*
 * Holds what is recorded for one phone call: two int ids that tie it to other records, and the
 * number dialled, each behind a plain getter and setter.
 */
package com.evlevex.tonglian.model.newentity.project;

/**
 * 记录打电话
 */
public class CallPhone {

    /**
     * binding_phone_id : 1
     * follow_id : 2
     * phone : 10000000000
     */

    private int binding_phone_id;//对应房源
    private int follow_id; //对应跟进id
    /**
     * Kept as a String, so leading zeros or a plus sign are not lost as they would be in a numeric
     * type.
     */
    private String phone; //手机号

    public int getBinding_phone_id() {
        return binding_phone_id;
    }

    public void setBinding_phone_id(int binding_phone_id) {
        this.binding_phone_id = binding_phone_id;
    }

    public int getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(int follow_id) {
        this.follow_id = follow_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
