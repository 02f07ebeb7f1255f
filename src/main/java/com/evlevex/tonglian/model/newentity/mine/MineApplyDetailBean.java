/*
 * Holds the details of one application record together with its image lists and an ordered list of
 * check-log entries, each entry a nested serializable bean. Both levels are plain mutable value
 * objects. Setters store their arguments unchanged and getters return the stored references, so
 * lists passed in or read out are shared with the caller. No field is validated or derived from
 * another.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class MineApplyDetailBean implements Serializable {

    /**
     * id, status and type are primitive ints, so unset values read as 0. status and type carry no
     * named constants or range checks here.
     */
    private int id;
    private int status;
    private int type;
    private String store_name;
    private String clock_in_setting;
    /**
     * Time and day-count values are Strings. day_num is not computed from start_time and end_time,
     * so nothing keeps the three consistent.
     */
    private String supplement_card_time;
    private String start_time;
    private String end_time;
    private String day_num;
    private String remark;
    /**
     * The three list fields start as null, not empty, so callers that iterate them must check for
     * null first.
     */
    private List<String> img;
    private List<String> leave_image;
    private List<CheckLogBean> check_log;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getClock_in_setting() {
        return clock_in_setting;
    }

    public void setClock_in_setting(String clock_in_setting) {
        this.clock_in_setting = clock_in_setting;
    }

    public String getSupplement_card_time() {
        return supplement_card_time;
    }

    public void setSupplement_card_time(String supplement_card_time) {
        this.supplement_card_time = supplement_card_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDay_num() {
        return day_num;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so adding to it or clearing it changes this bean's state.
     */
    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<String> getLeave_image() {
        return leave_image;
    }

    public void setLeave_image(List<String> leave_image) {
        this.leave_image = leave_image;
    }

    public List<CheckLogBean> getCheck_log() {
        return check_log;
    }

    public void setCheck_log(List<CheckLogBean> check_log) {
        this.check_log = check_log;
    }

    /**
     * Static nested, so entries can be created without an outer instance. It implements
     * Serializable because it is written out with the outer bean's check_log list, and a
     * non-serializable element there would make serialization throw NotSerializableException.
     */
    public static class CheckLogBean implements Serializable {

        private String name;
        private String img;
        private String create_time;
        /**
         * source_type is an int while status and check_status are Strings, so comparing them with
         * the outer bean's int status needs conversion.
         */
        private int source_type;
        private String status;
        private String check_status;
        private String remark;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCheck_status() {
            return check_status;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
