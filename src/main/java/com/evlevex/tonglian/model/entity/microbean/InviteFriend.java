/*
 * Holds one invited person as a realname, a phone and an int susseccnum.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 邀请的好友
 * */
public class InviteFriend implements Serializable {

    private String realname;
    private String phone;
    /**
     * susseccnum is an int that defaults to 0, so a friend whose count was never set shows 0
     * rather than an absence.
     */
    private int susseccnum;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSusseccnum() {
        return susseccnum;
    }

    public void setSusseccnum(int susseccnum) {
        this.susseccnum = susseccnum;
    }
}
