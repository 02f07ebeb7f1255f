/*
 * Holds one agent's details, with group_name as a single text value alongside group_name_array, a
 * list of GroupNameArrayBean entries each pairing an id with a title. Nothing keeps the single
 * name and the list consistent with each other.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class CharaterSetAgentInfo implements Serializable {

    private int id;
    private String name;
    private String phone;
    private String group_name;
    /**
     * Level is held only as text; there is no numeric level field.
     */
    private String level_name;
    /**
     * Null until set; an empty list and a null list are distinct states that callers must both
     * handle.
     */
    private List<GroupNameArrayBean> group_name_array;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public List<GroupNameArrayBean> getGroup_name_array() {
        return group_name_array;
    }

    public void setGroup_name_array(List<GroupNameArrayBean> group_name_array) {
        this.group_name_array = group_name_array;
    }

    /**
     * Each entry is a plain id-title pair; id reads 0 and title null until set.
     */
    public static class GroupNameArrayBean implements Serializable {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
