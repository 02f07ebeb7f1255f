/*
 * Records one viewing entry: a user id, a house id, an agent name, and two time strings.
 * create_time and look_time are stored independently and are never compared or parsed here.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class SeeLogBean implements Serializable {

    /**
     * Both ids are ints that default to 0, so a missing id reads back as 0.
     */
    private int user_id;
    private int house_id;
    private String agent_name;
    private String create_time;
    private String look_time;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLook_time() {
        return look_time;
    }

    public void setLook_time(String look_time) {
        this.look_time = look_time;
    }
}
