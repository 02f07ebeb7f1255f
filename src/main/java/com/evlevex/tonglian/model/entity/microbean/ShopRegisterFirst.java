/*
 * Carries the single id that a first registration step returns, as a string that stays null until
 * set.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 门店注册第一步：返回门店 id
 * */
public class ShopRegisterFirst implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
