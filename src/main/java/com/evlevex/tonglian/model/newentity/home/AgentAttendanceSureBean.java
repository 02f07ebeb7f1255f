/*
 * Carries two parts, a pair of int flags in AuthBean and one record in DataBean, each reached
 * through a getter on the outer bean. Nothing here computes or cross-checks values. Identifiers,
 * status and level are ints that read 0 when unset, while dates, day counts, leave counts and
 * amounts are Strings that read null when unset and must be parsed by callers. Either part may be
 * null if its setter was never called.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or on the two nested classes, so changing any of their
 * field sets breaks reading back instances serialized before the change.
 */
public class AgentAttendanceSureBean implements Serializable {

    /**
     * Both references start null and their getters return them unchecked, so callers must guard
     * before calling into the nested beans.
     */
    private AuthBean auth;
    private DataBean data;

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * A static nested class holding two int flags; both default to 0, which cannot be told apart
     * from a flag explicitly set to 0.
     */
    public static class AuthBean implements Serializable {

        /**
         * A plain int with no range check, so whatever value the setter receives is kept as is.
         */
        private int is_store_confirm;
        private int is_confirm_all;

        public int getIs_store_confirm() {
            return is_store_confirm;
        }

        public void setIs_store_confirm(int is_store_confirm) {
            this.is_store_confirm = is_store_confirm;
        }

        public int getIs_confirm_all() {
            return is_confirm_all;
        }

        public void setIs_confirm_all(int is_confirm_all) {
            this.is_confirm_all = is_confirm_all;
        }
    }
    /**
     * A static nested class for a single record; its accessors are ordered differently from its
     * fields but pair with them one to one, each reading or replacing its field without checks.
     */
    public static class DataBean implements Serializable {

        /**
         * The int identifiers id, agent_id, level, agent_grade_id and cycle_id default to 0, so a
         * 0 may be a real value or one that was never set.
         */
        private int id;
        private int agent_id;
        private int level;
        private int agent_grade_id;
        private String name;
        private String phone;
        private int cycle_id;
        /**
         * start_date and end_date are raw Strings; nothing here parses or orders them, so a start
         * later than the end is stored as given.
         */
        private String start_date;
        private String end_date;
        /**
         * Day counts such as cycle_day_num and wage_day_num are Strings, so any relation between
         * them, for example 22 wage days against 30 cycle days, must be checked by the caller
         * after parsing.
         */
        private String cycle_day_num;
        private String wage_day_num;
        private String count_normal_day_num;
        private String count_unusual_day_num;
        private String week_leave_num;
        private String bereavement_leave_num;
        private String normal_num;
        /**
         * Held as text; any arithmetic on it needs parsing, and the null left by an unset field
         * must be handled first.
         */
        private String absence_deductions;
        private String annual_leave_num;
        private String marriage_leave_num;
        /**
         * agent_status and status are ints, while status_name is a separate String; nothing keeps
         * status_name in step with status, so setting one leaves the other unchanged.
         */
        private int agent_status;
        private int status;
        private String sick_leave_num;
        private String maternity_leave_num;
        private String paternity_leave_num;
        private String special_vacation_num;
        private String absence_num;
        /**
         * be_late_num and be_late_num_deduction sit side by side, but neither is derived from the
         * other here; the same holds for leave_early_num with leave_early_num_day and for
         * deficiency_num with deficiency_num_day.
         */
        private String be_late_num;
        private String leave_early_num;
        private String personal_leave_num;
        private String deduction_wages_day_num;
        private String be_late_num_deduction;
        private String grade_money;
        /**
         * Independent of confirm_agent_name; setting the id does not look up or change the name.
         */
        private int confirm_agent_id;
        private String status_name;
        private String confirm_date;
        private String deficiency_num;
        private String grade_name;
        private String confirm_agent_name;
        private String leave_early_num_day;
        private String deficiency_num_day;

        public int getCycle_id() {
            return cycle_id;
        }

        public void setCycle_id(int cycle_id) {
            this.cycle_id = cycle_id;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getCycle_day_num() {
            return cycle_day_num;
        }

        public void setCycle_day_num(String cycle_day_num) {
            this.cycle_day_num = cycle_day_num;
        }

        public String getWage_day_num() {
            return wage_day_num;
        }

        public void setWage_day_num(String wage_day_num) {
            this.wage_day_num = wage_day_num;
        }

        /**
         * Returns 0 when no id was set, the same value as a record whose id really is 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getAgent_grade_id() {
            return agent_grade_id;
        }

        public void setAgent_grade_id(int agent_grade_id) {
            this.agent_grade_id = agent_grade_id;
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

        public String getCount_normal_day_num() {
            return count_normal_day_num;
        }

        public void setCount_normal_day_num(String count_normal_day_num) {
            this.count_normal_day_num = count_normal_day_num;
        }

        public String getCount_unusual_day_num() {
            return count_unusual_day_num;
        }

        public void setCount_unusual_day_num(String count_unusual_day_num) {
            this.count_unusual_day_num = count_unusual_day_num;
        }

        public String getWeek_leave_num() {
            return week_leave_num;
        }

        public void setWeek_leave_num(String week_leave_num) {
            this.week_leave_num = week_leave_num;
        }

        public String getBereavement_leave_num() {
            return bereavement_leave_num;
        }

        public void setBereavement_leave_num(String bereavement_leave_num) {
            this.bereavement_leave_num = bereavement_leave_num;
        }

        public String getNormal_num() {
            return normal_num;
        }

        public void setNormal_num(String normal_num) {
            this.normal_num = normal_num;
        }

        public String getAnnual_leave_num() {
            return annual_leave_num;
        }

        public void setAnnual_leave_num(String annual_leave_num) {
            this.annual_leave_num = annual_leave_num;
        }

        public String getMarriage_leave_num() {
            return marriage_leave_num;
        }

        public void setMarriage_leave_num(String marriage_leave_num) {
            this.marriage_leave_num = marriage_leave_num;
        }

        public int getAgent_status() {
            return agent_status;
        }

        public void setAgent_status(int agent_status) {
            this.agent_status = agent_status;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSick_leave_num() {
            return sick_leave_num;
        }

        public void setSick_leave_num(String sick_leave_num) {
            this.sick_leave_num = sick_leave_num;
        }

        public String getMaternity_leave_num() {
            return maternity_leave_num;
        }

        public void setMaternity_leave_num(String maternity_leave_num) {
            this.maternity_leave_num = maternity_leave_num;
        }

        public String getPaternity_leave_num() {
            return paternity_leave_num;
        }

        public void setPaternity_leave_num(String paternity_leave_num) {
            this.paternity_leave_num = paternity_leave_num;
        }

        public String getSpecial_vacation_num() {
            return special_vacation_num;
        }

        public void setSpecial_vacation_num(String special_vacation_num) {
            this.special_vacation_num = special_vacation_num;
        }

        public String getAbsence_num() {
            return absence_num;
        }

        public void setAbsence_num(String absence_num) {
            this.absence_num = absence_num;
        }

        public String getBe_late_num() {
            return be_late_num;
        }

        public void setBe_late_num(String be_late_num) {
            this.be_late_num = be_late_num;
        }

        public String getLeave_early_num() {
            return leave_early_num;
        }

        public void setLeave_early_num(String leave_early_num) {
            this.leave_early_num = leave_early_num;
        }

        public String getPersonal_leave_num() {
            return personal_leave_num;
        }

        public void setPersonal_leave_num(String personal_leave_num) {
            this.personal_leave_num = personal_leave_num;
        }

        public String getDeduction_wages_day_num() {
            return deduction_wages_day_num;
        }

        public void setDeduction_wages_day_num(String deduction_wages_day_num) {
            this.deduction_wages_day_num = deduction_wages_day_num;
        }

        public String getBe_late_num_deduction() {
            return be_late_num_deduction;
        }

        public void setBe_late_num_deduction(String be_late_num_deduction) {
            this.be_late_num_deduction = be_late_num_deduction;
        }

        public String getGrade_money() {
            return grade_money;
        }

        public void setGrade_money(String grade_money) {
            this.grade_money = grade_money;
        }

        public int getConfirm_agent_id() {
            return confirm_agent_id;
        }

        public void setConfirm_agent_id(int confirm_agent_id) {
            this.confirm_agent_id = confirm_agent_id;
        }

        /**
         * Kept apart from confirm_agent_id, so an id of 0 with a non-null date, or the reverse, is
         * stored without complaint.
         */
        public String getConfirm_date() {
            return confirm_date;
        }

        public void setConfirm_date(String confirm_date) {
            this.confirm_date = confirm_date;
        }

        public String getDeficiency_num() {
            return deficiency_num;
        }

        public void setDeficiency_num(String deficiency_num) {
            this.deficiency_num = deficiency_num;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        /**
         * Returns null if never set; Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on text that is not a number, so check before converting.
         */
        public String getAbsence_deductions() {
            return absence_deductions;
        }

        public void setAbsence_deductions(String absence_deductions) {
            this.absence_deductions = absence_deductions;
        }

        public String getConfirm_agent_name() {
            return confirm_agent_name;
        }

        public void setConfirm_agent_name(String confirm_agent_name) {
            this.confirm_agent_name = confirm_agent_name;
        }

        public String getDeficiency_num_day() {
            return deficiency_num_day;
        }

        public void setDeficiency_num_day(String deficiency_num_day) {
            this.deficiency_num_day = deficiency_num_day;
        }

        /**
         * Returns the raw String as stored, with no conversion from leave_early_num.
         */
        public String getLeave_early_num_day() {
            return leave_early_num_day;
        }

        public void setLeave_early_num_day(String leave_early_num_day) {
            this.leave_early_num_day = leave_early_num_day;
        }
    }
}
