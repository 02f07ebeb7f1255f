/*
 * Holds a phone number with an is_default int flag; the one-argument constructor sets only the
 * phone, leaving is_default at 0.
 */
package com.evlevex.tonglian.model.newentity.project;

public class PhoneBean {

    private String phone;
    private int is_default;

    public PhoneBean() {
    }

    public PhoneBean(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
