/*
 * Holds the full record of one candidate together with a list of FollowUpBean entries, each with
 * its own list of image strings. Apart from the list, fields are either int codes or text, and
 * nothing in the class links a code to its matching text. Getters and setters store and return
 * values without checking, so callers must handle null Strings and lists and 0 ints.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class CandidateDetailBean implements Serializable {

    private int id;
    private String name;
    private String img;
    private String city;
    /**
     * Numeric code whose meaning is not defined in this class; it reads 0 until set.
     */
    private int sex;
    /**
     * The two phone strings are kept separately; nothing requires phone_2 to be set when phone_1
     * is.
     */
    private String phone_1;
    private String phone_2;
    /**
     * source is a code and source_name its text, set independently; updating one leaves the other
     * unchanged.
     */
    private int source;
    private String source_name;
    private int status;
    /**
     * These four is_ flags are ints, not booleans; each reads 0 until set, and any value the
     * setter receives is kept as is.
     */
    private int is_show_call;
    private int is_add_follow;
    private int is_appointment;
    private int is_edit;
    private String agent_name;
    private String create_time;
    /**
     * Null until setFollow_up; the stored reference is the caller's list, so edits to that list
     * after the call change this bean.
     */
    private List<FollowUpBean> follow_up;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone_1() {
        return phone_1;
    }

    public void setPhone_1(String phone_1) {
        this.phone_1 = phone_1;
    }

    public String getPhone_2() {
        return phone_2;
    }

    public void setPhone_2(String phone_2) {
        this.phone_2 = phone_2;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_show_call() {
        return is_show_call;
    }

    public void setIs_show_call(int is_show_call) {
        this.is_show_call = is_show_call;
    }

    public int getIs_add_follow() {
        return is_add_follow;
    }

    public void setIs_add_follow(int is_add_follow) {
        this.is_add_follow = is_add_follow;
    }

    public int getIs_appointment() {
        return is_appointment;
    }

    public void setIs_appointment(int is_appointment) {
        this.is_appointment = is_appointment;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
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

    public List<FollowUpBean> getFollow_up() {
        return follow_up;
    }

    /**
     * Passing null clears the list; passing an empty list keeps an empty, non-null value.
     */
    public void setFollow_up(List<FollowUpBean> follow_up) {
        this.follow_up = follow_up;
    }

    /**
     * Each follow-up carries its own agent_name and create_time, independent of the candidate's
     * own fields of the same names.
     */
    public static class FollowUpBean implements Serializable {

        private String agent_name;
        private String create_time;
        private String type_name;
        private String content;
        /**
         * Image entries are plain strings here, unlike the bean-typed image lists in the other
         * classes of this package.
         */
        private List<String> image;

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

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }
}
