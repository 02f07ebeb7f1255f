/*
 * Pairs an id with a title for one selectable entry; both are strings, so ids compare with equals,
 * not ==.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 门店注册：可对接的楼盘
 * */
public class ShopRegisterHouse implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
