/*
 * Models one response as a two-part tree: a single TopInfoBean header and a list of DayBean
 * entries, each holding scheduled and actual times, image strings, addresses, int status codes and
 * remark fields. All three classes are mutable Serializable holders with no logic, filled through
 * their setters and read back unchanged through their getters. The nested classes are static, so
 * each can be created and serialized without an outer instance.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, the default is computed from the class structure. Changing
 * any field here therefore breaks the reading of previously serialized objects, and the same holds
 * separately for each nested class.
 */
public class MonthDateDetails implements Serializable {

    private TopInfoBean top_info;
    /**
     * getDay returns this same list reference, so a caller that adds or removes entries changes
     * the bean's contents. The list is null until setDay is called, so code that iterates it must
     * check for that first.
     */
    private List<DayBean> day;

    public TopInfoBean getTop_info() {
        return top_info;
    }

    public void setTop_info(TopInfoBean top_info) {
        this.top_info = top_info;
    }

    public List<DayBean> getDay() {
        return day;
    }

    public void setDay(List<DayBean> day) {
        this.day = day;
    }


    /**
     * TopInfoBean implements Serializable, so a MonthDateDetails serializes normally whether
     * top_info is null or not.
     */
    public static class TopInfoBean implements Serializable {

        private String agent_name;
        private String agent_img;
        /**
         * data and week in the header are free text, and nothing ties them to the data fields of
         * the DayBean entries. Keeping them consistent is up to the caller.
         */
        private String data;
        private String week;

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getAgent_img() {
            return agent_img;
        }

        public void setAgent_img(String agent_img) {
            this.agent_img = agent_img;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }

    /**
     * Each DayBean stands alone: no field refers to another entry, and the order within the day
     * list is whatever order it was given, because nothing here sorts it.
     */
    public static class DayBean implements Serializable {

        /**
         * select_type and the other int codes in this class (am_type, pm_type, attendance_type and
         * the two check statuses) take any int with no range check. An entry that was never set
         * reads 0 for all of them, which looks the same as an explicit 0.
         */
        private int select_type;
        private String data_num;
        private String title;
        private String data;
        /**
         * go_to_work_time and off_work_time sit beside real_go_to_work_time and
         * real_off_work_time. All four are Strings in any format, so comparing an actual time with
         * its scheduled counterpart requires the caller to parse both.
         */
        private String go_to_work_time;
        private String off_work_time;
        private String real_go_to_work_time;
        private String real_off_work_time;
        /**
         * real_off_work_clock_in_id is an int, so an unset id reads 0. The go-to-work side has no
         * matching id field in this class.
         */
        private int real_off_work_clock_in_id;
        private int am_type;
        private int pm_type;
        private int attendance_type;
        private int am_check_status;
        private int pm_check_status;
        /**
         * clock_in_count is a stored number, not derived from the time or image fields. Setting
         * times does not update it, so the two can disagree.
         */
        private int clock_in_count;
        /**
         * The image fields here and the supplement_card image fields below are plain Strings; this
         * class neither loads nor checks what they contain.
         */
        private String go_to_work_clock_in_img;
        private String off_work_clock_in_img;
        private String real_go_to_work_address;
        private String real_off_work_address;
        /**
         * The remark fields down through remark_date are set separately from the clock fields.
         * Because nothing links the two groups, an entry can have a remark with no clock data, or
         * clock data with no remark.
         */
        private String clock_remark;
        private String remark_operation_name;
        private String remark_create_time;
        private String remark_date;
        /**
         * The supplement_card fields come in am_ and pm_ pairs of a time and an image, matching
         * the am_/pm_ split of the type and check-status codes above. Each half is set on its own.
         */
        private String am_supplement_card_time;
        private String am_supplement_card_img;
        private String pm_supplement_card_time;
        private String pm_supplement_card_img;

        public String getRemark_date() {
            return remark_date;
        }

        public void setRemark_date(String remark_date) {
            this.remark_date = remark_date;
        }

        public String getRemark_create_time() {
            return remark_create_time;
        }

        public void setRemark_create_time(String remark_create_time) {
            this.remark_create_time = remark_create_time;
        }

        public String getRemark_operation_name() {
            return remark_operation_name;
        }

        public void setRemark_operation_name(String remark_operation_name) {
            this.remark_operation_name = remark_operation_name;
        }

        public String getClock_remark() {
            return clock_remark;
        }

        public void setClock_remark(String clock_remark) {
            this.clock_remark = clock_remark;
        }

        public int getReal_off_work_clock_in_id() {
            return real_off_work_clock_in_id;
        }

        public void setReal_off_work_clock_in_id(int real_off_work_clock_in_id) {
            this.real_off_work_clock_in_id = real_off_work_clock_in_id;
        }

        public String getAm_supplement_card_time() {
            return am_supplement_card_time;
        }

        public void setAm_supplement_card_time(String am_supplement_card_time) {
            this.am_supplement_card_time = am_supplement_card_time;
        }

        public String getAm_supplement_card_img() {
            return am_supplement_card_img;
        }

        public void setAm_supplement_card_img(String am_supplement_card_img) {
            this.am_supplement_card_img = am_supplement_card_img;
        }

        public String getPm_supplement_card_time() {
            return pm_supplement_card_time;
        }

        public void setPm_supplement_card_time(String pm_supplement_card_time) {
            this.pm_supplement_card_time = pm_supplement_card_time;
        }

        public String getPm_supplement_card_img() {
            return pm_supplement_card_img;
        }

        public void setPm_supplement_card_img(String pm_supplement_card_img) {
            this.pm_supplement_card_img = pm_supplement_card_img;
        }

        public int getClock_in_count() {
            return clock_in_count;
        }

        public void setClock_in_count(int clock_in_count) {
            this.clock_in_count = clock_in_count;
        }

        public String getGo_to_work_clock_in_img() {
            return go_to_work_clock_in_img;
        }

        public void setGo_to_work_clock_in_img(String go_to_work_clock_in_img) {
            this.go_to_work_clock_in_img = go_to_work_clock_in_img;
        }

        public String getOff_work_clock_in_img() {
            return off_work_clock_in_img;
        }

        public void setOff_work_clock_in_img(String off_work_clock_in_img) {
            this.off_work_clock_in_img = off_work_clock_in_img;
        }

        public String getReal_go_to_work_address() {
            return real_go_to_work_address;
        }

        public void setReal_go_to_work_address(String real_go_to_work_address) {
            this.real_go_to_work_address = real_go_to_work_address;
        }

        public String getReal_off_work_address() {
            return real_off_work_address;
        }

        public void setReal_off_work_address(String real_off_work_address) {
            this.real_off_work_address = real_off_work_address;
        }

        public int getSelect_type() {
            return select_type;
        }

        public void setSelect_type(int select_type) {
            this.select_type = select_type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getData_num() {
            return data_num;
        }

        public void setData_num(String data_num) {
            this.data_num = data_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGo_to_work_time() {
            return go_to_work_time;
        }

        public void setGo_to_work_time(String go_to_work_time) {
            this.go_to_work_time = go_to_work_time;
        }

        public String getOff_work_time() {
            return off_work_time;
        }

        public void setOff_work_time(String off_work_time) {
            this.off_work_time = off_work_time;
        }

        public String getReal_go_to_work_time() {
            return real_go_to_work_time;
        }

        public void setReal_go_to_work_time(String real_go_to_work_time) {
            this.real_go_to_work_time = real_go_to_work_time;
        }

        public String getReal_off_work_time() {
            return real_off_work_time;
        }

        public void setReal_off_work_time(String real_off_work_time) {
            this.real_off_work_time = real_off_work_time;
        }

        public int getAm_type() {
            return am_type;
        }

        public void setAm_type(int am_type) {
            this.am_type = am_type;
        }

        public int getPm_type() {
            return pm_type;
        }

        public void setPm_type(int pm_type) {
            this.pm_type = pm_type;
        }

        public int getAttendance_type() {
            return attendance_type;
        }

        public void setAttendance_type(int attendance_type) {
            this.attendance_type = attendance_type;
        }

        public int getPm_check_status() {
            return pm_check_status;
        }

        public void setPm_check_status(int pm_check_status) {
            this.pm_check_status = pm_check_status;
        }

        public int getAm_check_status() {
            return am_check_status;
        }

        public void setAm_check_status(int am_check_status) {
            this.am_check_status = am_check_status;
        }
    }
}
