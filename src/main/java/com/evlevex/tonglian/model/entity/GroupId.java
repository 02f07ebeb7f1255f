/*
 * Serializable holder for a group's stauts code, can_chat flag, group_id and groupname.
 */
package com.evlevex.tonglian.model.entity;

import java.io.Serializable;

/*
 * 业务群/客户群 groupid
 * */
public class GroupId implements Serializable {

    /**
     * The accessors keep the stauts spelling, so callers use getStauts and setStauts.
     */
    private int stauts;
    /**
     * A boolean, so it reads false until set. Its getter uses the is prefix.
     */
    private boolean can_chat;
    private String group_id;
    private String groupname;

    public int getStauts() {
        return stauts;
    }

    public void setStauts(int stauts) {
        this.stauts = stauts;
    }

    public boolean isCan_chat() {
        return can_chat;
    }

    public void setCan_chat(boolean can_chat) {
        this.can_chat = can_chat;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
}
