/*
 * Serializable holder of three values, is_alert, house_id and internal_title, read and written
 * only through plain accessors. The two ints read 0 until set.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;

/*
 * 添加店铺
 * */

public class AddStoreNext implements Serializable {

    private int is_alert;
    private int house_id;
    private String internal_title;

    public int getIs_alert() {
        return is_alert;
    }

    public void setIs_alert(int is_alert) {
        this.is_alert = is_alert;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getInternal_title() {
        return internal_title;
    }

    public void setInternal_title(String internal_title) {
        this.internal_title = internal_title;
    }

    /**
     * Prints house_id and internal_title only, with the int house_id in quotes, so it shows
     * house_id='0' before any set. is_alert does not appear.
     */
    @Override
    public String toString() {
        return "AddStoreNext{" +
                "house_id='" + house_id + '\'' +
                ", internal_title='" + internal_title + '\'' +
                '}';
    }
}
