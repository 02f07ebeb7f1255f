/*
 * Describes one appointment record: who asked (appellation, phone, use_id), what for (house_id,
 * house_title, expect_time, other_require), when it was created, an is_report int flag and a list
 * of follow-up notes. Each FollowUpListBean carries its own content, creation time and name. All
 * data moves in and out through unchecked getters and setters.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class AppointmentsBean implements Serializable {

    private int id;
    /**
     * Spelled use_id, not user_id, and getUse_id and setUse_id follow that spelling, so any code
     * or mapping that looks for user_id will not reach this field.
     */
    private int use_id;
    private String appellation;
    private String phone;
    private String expect_time;
    private String other_require;
    private int house_id;
    private String house_title;
    private String create_time;
    /**
     * Stored as an int rather than a boolean, so values other than 0 and 1 pass through untouched;
     * an unset flag reads 0.
     */
    private int is_report;
    /**
     * Null until set, and the getter returns this same list, so callers should check for null and
     * should know that their edits show up here.
     */
    private List<FollowUpListBean> follow_up_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUse_id() {
        return use_id;
    }

    public void setUse_id(int use_id) {
        this.use_id = use_id;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExpect_time() {
        return expect_time;
    }

    public void setExpect_time(String expect_time) {
        this.expect_time = expect_time;
    }

    public String getOther_require() {
        return other_require;
    }

    public void setOther_require(String other_require) {
        this.other_require = other_require;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_report() {
        return is_report;
    }

    public void setIs_report(int is_report) {
        this.is_report = is_report;
    }

    public List<FollowUpListBean> getFollow_up_list() {
        return follow_up_list;
    }

    public void setFollow_up_list(List<FollowUpListBean> follow_up_list) {
        this.follow_up_list = follow_up_list;
    }

    /**
     * Its create_time is separate from the outer record's create_time, and the two can differ.
     */
    public static class FollowUpListBean implements Serializable {

        private String content;
        private String create_time;
        private String name;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
