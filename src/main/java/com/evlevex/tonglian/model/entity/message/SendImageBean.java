/*
 * Holds one name string with plain accessors; it stays null until setName runs.
 */
package com.evlevex.tonglian.model.entity.message;

import java.io.Serializable;

/*
 * 聊天图片上传结果：保存后的图片名
 * */
public class SendImageBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
