/*
 * Holds a phone string and an int verify_note_is_send flag. The flag is an int, not a boolean,
 * reads 0 when unset, and passes through whatever value is stored.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AuthUserPhoneBean implements Serializable {

    private String phone;
    private int verify_note_is_send;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVerify_note_is_send() {
        return verify_note_is_send;
    }

    public void setVerify_note_is_send(int verify_note_is_send) {
        this.verify_note_is_send = verify_note_is_send;
    }
}
