/*
 * Pairs a user name with a boolean check flag that starts false. isCheck and setCheck read and
 * write the flag with no other effect.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class RenewalUserInfo implements Serializable {

    private String user_name;
    private boolean check;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
