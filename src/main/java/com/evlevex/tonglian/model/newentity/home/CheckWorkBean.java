/*
 * Carries three int attendance flags, each read and written directly. A new bean has all three at
 * 0, so type sits outside its 1/2 values until it is set.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;

public class CheckWorkBean implements Serializable {

    private int is_supplement;//1补签 0不补签
    private int is_leave;//1请假 0不请假
    private int type;//1 上班 2下班

    public int getIs_supplement() {
        return is_supplement;
    }

    public void setIs_supplement(int is_supplement) {
        this.is_supplement = is_supplement;
    }

    public int getIs_leave() {
        return is_leave;
    }

    public void setIs_leave(int is_leave) {
        this.is_leave = is_leave;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
