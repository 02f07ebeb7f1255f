/*
 * Bundles one snapshot of attendance data: a person's name and image, an office address, two scope
 * values, a start time and an end time, the current clock-in info, a list of clock-in records and
 * a list of bk entries. Four static nested classes model the nested parts, and each implements
 * Serializable, so the whole object graph can go through Java serialization. No method computes
 * anything; the object is a container whose getters hand back exactly what the setters stored,
 * including the list references.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class AttendanceStateBean implements Serializable {

    private AgentInfoBean agent_info;
    private String office_address;
    /**
     * setting_scope is an int while clock_in_scope is a double; they are independent fields, and
     * nothing here converts or compares them.
     */
    private int setting_scope;
    /**
     * Unset reads 0.0, and a double keeps fractional values that the int setting_scope cannot
     * hold.
     */
    private double clock_in_scope;
    /**
     * Both bounds are strings, and nothing checks that time_start comes before time_end.
     */
    private String time_start;
    private String time_end;
    private ClockInInfoBean clock_in_info;
    /**
     * The field and its accessors are named clockIn_arr with a capital I, unlike the other
     * snake_case fields, so renaming the field also means renaming getClockIn_arr and
     * setClockIn_arr.
     */
    private List<ClockInArrBean> clockIn_arr;
    /**
     * Null until set. Elements of both lists expose clock_in_type, so callers comparing entries
     * across the two lists read an int field of the same name.
     */
    private List<BkArrBean> bk_arr;

    public AgentInfoBean getAgent_info() {
        return agent_info;
    }

    public void setAgent_info(AgentInfoBean agent_info) {
        this.agent_info = agent_info;
    }

    public String getOffice_address() {
        return office_address;
    }

    public void setOffice_address(String office_address) {
        this.office_address = office_address;
    }

    public int getSetting_scope() {
        return setting_scope;
    }

    public void setSetting_scope(int setting_scope) {
        this.setting_scope = setting_scope;
    }

    public double getClock_in_scope() {
        return clock_in_scope;
    }

    public void setClock_in_scope(double clock_in_scope) {
        this.clock_in_scope = clock_in_scope;
    }

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public ClockInInfoBean getClock_in_info() {
        return clock_in_info;
    }

    public void setClock_in_info(ClockInInfoBean clock_in_info) {
        this.clock_in_info = clock_in_info;
    }

    public List<ClockInArrBean> getClockIn_arr() {
        return clockIn_arr;
    }

    public void setClockIn_arr(List<ClockInArrBean> clockIn_arr) {
        this.clockIn_arr = clockIn_arr;
    }

    public List<BkArrBean> getBk_arr() {
        return bk_arr;
    }

    public void setBk_arr(List<BkArrBean> bk_arr) {
        this.bk_arr = bk_arr;
    }

    public static class AgentInfoBean implements Serializable {

        private String name;
        private String img;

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
    }

    /**
     * A single current-state entry: two int codes and a message string, none of them checked;
     * status and clock_in_type read 0 when absent.
     */
    public static class ClockInInfoBean implements Serializable {

        private int clock_in_type;
        private int status;
        private String msg;

        public int getClock_in_type() {
            return clock_in_type;
        }

        public void setClock_in_type(int clock_in_type) {
            this.clock_in_type = clock_in_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * One row in clockIn_arr: an int id, three int codes (clock_in_type, type and clock_in_plan),
     * two time strings, and an address string and an image string.
     */
    public static class ClockInArrBean implements Serializable {

        private int id;
        private int clock_in_type;
        private int type;
        private int clock_in_plan;
        /**
         * clock_in_time and create_time are separate strings, and nothing here keeps them equal or
         * ordered.
         */
        private String clock_in_time;
        private String create_time;
        private String address;
        private String clock_in_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getClock_in_type() {
            return clock_in_type;
        }

        public void setClock_in_type(int clock_in_type) {
            this.clock_in_type = clock_in_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getClock_in_plan() {
            return clock_in_plan;
        }

        public void setClock_in_plan(int clock_in_plan) {
            this.clock_in_plan = clock_in_plan;
        }

        public String getClock_in_time() {
            return clock_in_time;
        }

        public void setClock_in_time(String clock_in_time) {
            this.clock_in_time = clock_in_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getClock_in_img() {
            return clock_in_img;
        }

        public void setClock_in_img(String clock_in_img) {
            this.clock_in_img = clock_in_img;
        }
    }

    /**
     * Holds only clock_in_type, the same int field that ClockInInfoBean and ClockInArrBean carry.
     */
    public static class BkArrBean implements Serializable {

        private int clock_in_type;

        public int getClock_in_type() {
            return clock_in_type;
        }

        public void setClock_in_type(int clock_in_type) {
            this.clock_in_type = clock_in_type;
        }
    }
}
