/*
 * Carries one record with a date range, two day counts, two int flags and a list of per-agent
 * entries, each of which can also name a confirming agent. The outer object holds only the
 * reference to that list; entries are reached through getAgent_list and changed through their own
 * setters. No method derives or checks any value.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class StoreAttendanceSureBean {

    private int id;
    /**
     * Start and end dates are unparsed strings, so nothing here ensures the start comes before the
     * end.
     */
    private String start_date;
    private String end_date;
    /**
     * The two day counts are independent ints that nothing compares, so cycle_day_num 30 beside
     * wage_day_num 32 is stored unchanged, and negative values are kept too.
     */
    private int cycle_day_num;
    private int wage_day_num;
    /**
     * Both flags read 0 until set and accept any int.
     */
    private int is_check;
    private int is_store_confirm;
    /**
     * Null until set; the setter stores the given list object itself, not a copy.
     */
    private List<AgentListBean> agent_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getCycle_day_num() {
        return cycle_day_num;
    }

    public void setCycle_day_num(int cycle_day_num) {
        this.cycle_day_num = cycle_day_num;
    }

    public int getWage_day_num() {
        return wage_day_num;
    }

    public void setWage_day_num(int wage_day_num) {
        this.wage_day_num = wage_day_num;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public int getIs_store_confirm() {
        return is_store_confirm;
    }

    public void setIs_store_confirm(int is_store_confirm) {
        this.is_store_confirm = is_store_confirm;
    }

    public List<AgentListBean> getAgent_list() {
        return agent_list;
    }

    public void setAgent_list(List<AgentListBean> agent_list) {
        this.agent_list = agent_list;
    }

    /**
     * One entry of agent_list; being static, it can be created without an outer instance.
     */
    public static class AgentListBean {

        private int id;
        /**
         * A second int identifier kept apart from id; either one reads 0 when never set.
         */
        private int agent_id;
        private String name;
        private String img;
        /**
         * The confirming agent's id and name have separate setters and nothing keeps them in step,
         * so one can change while the other keeps its old value.
         */
        private int confirm_agent_id;
        private String confirm_agent_name;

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

        public int getConfirm_agent_id() {
            return confirm_agent_id;
        }

        public void setConfirm_agent_id(int confirm_agent_id) {
            this.confirm_agent_id = confirm_agent_id;
        }

        public String getConfirm_agent_name() {
            return confirm_agent_name;
        }

        public void setConfirm_agent_name(String confirm_agent_name) {
            this.confirm_agent_name = confirm_agent_name;
        }
    }
}
