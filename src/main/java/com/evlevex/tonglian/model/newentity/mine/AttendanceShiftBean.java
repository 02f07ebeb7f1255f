/*
 * Flat set of fourteen String fields: a title, one field for each day from monday to saturday, a
 * field named weekday, and six more named be_late, leave_early and absenteeism_* for the am and pm
 * halves. None is parsed or validated, so every value stays a string and reads null until set.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;

public class AttendanceShiftBean implements Serializable {

    private String title;
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;
    /**
     * No field is named sunday; after saturday the next field is weekday, and nothing here ties it
     * to a particular day.
     */
    private String weekday;
    /**
     * Every value from here down is a String, so any comparison or arithmetic needs the caller to
     * parse it first, and a null from an unset field must be handled before parsing.
     */
    private String be_late;
    /**
     * The am and pm groups mirror each other: be_late, absenteeism_am and absenteeism_day_am pair
     * with leave_early, absenteeism_pm and absenteeism_day_pm.
     */
    private String absenteeism_am;
    private String absenteeism_day_am;
    private String leave_early;
    private String absenteeism_pm;
    private String absenteeism_day_pm;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getBe_late() {
        return be_late;
    }

    public void setBe_late(String be_late) {
        this.be_late = be_late;
    }

    public String getAbsenteeism_am() {
        return absenteeism_am;
    }

    public void setAbsenteeism_am(String absenteeism_am) {
        this.absenteeism_am = absenteeism_am;
    }

    public String getAbsenteeism_day_am() {
        return absenteeism_day_am;
    }

    public void setAbsenteeism_day_am(String absenteeism_day_am) {
        this.absenteeism_day_am = absenteeism_day_am;
    }

    public String getLeave_early() {
        return leave_early;
    }

    public void setLeave_early(String leave_early) {
        this.leave_early = leave_early;
    }

    public String getAbsenteeism_pm() {
        return absenteeism_pm;
    }

    public void setAbsenteeism_pm(String absenteeism_pm) {
        this.absenteeism_pm = absenteeism_pm;
    }

    public String getAbsenteeism_day_pm() {
        return absenteeism_day_pm;
    }

    public void setAbsenteeism_day_pm(String absenteeism_day_pm) {
        this.absenteeism_day_pm = absenteeism_day_pm;
    }
}
