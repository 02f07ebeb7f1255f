/*
 * Holds one only_id string for a chat user; it is text, not an int, and stays null until set.
 */
package com.evlevex.tonglian.model.entity.message;

import java.io.Serializable;

/*
 * 聊天用户 id
 * */
public class ChatUserOnlyId implements Serializable {

    private String only_id;

    public String getOnly_id() {
        return only_id;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }
}
