/*
 * Holds a user id, a content string and a creation time through plain getter and setter pairs.
 * user_id is an int that defaults to 0, and create_time is text, so ordering records by time needs
 * parsing.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class GreetCustomerRecord implements Serializable {

    private int user_id;
    private String content;
    private String create_time;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
