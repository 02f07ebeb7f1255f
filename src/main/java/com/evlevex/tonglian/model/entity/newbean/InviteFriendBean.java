/*
 * Holds one invitation entry: an int id, the invited user's nickname, phone and picture reference,
 * and two times kept as strings. All fields are plain data with no checks.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;

/*
 * 邀请记录
 * */
public class InviteFriendBean implements Serializable {

    /**
     * Defaults to 0 when unset, so a 0 cannot be told apart from a missing id.
     */
    private int id;
    private String user_nick;
    private String user_phone;
    private String user_pic;
    /**
     * create_time and first_login_time are text as received, so ordering or comparing them needs
     * parsing unless the format is fixed-width.
     */
    private String create_time;
    private String first_login_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFirst_login_time() {
        return first_login_time;
    }

    public void setFirst_login_time(String first_login_time) {
        this.first_login_time = first_login_time;
    }
}
