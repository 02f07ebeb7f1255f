/*
 * Pairs a name with a phone number, both strings that stay null until set; there is no formatting
 * or validation here.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;

/*
 * 项目联系电话
 * */
public class ProjectPhone implements Serializable {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
