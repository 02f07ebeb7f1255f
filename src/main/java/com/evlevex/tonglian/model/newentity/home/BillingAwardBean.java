/*
 * Holds one billing award tied to a bargain: its ids, award and commission amounts, the agents and
 * store involved, the house it concerns, a review status, times and a remark. It also carries
 * check_time_line, a list of CheckTimeLineBean steps. Each step pairs an int status with its
 * display name, a name and a time. All amounts and times stay strings; only the ids, status and
 * is_can_check are ints.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.util.List;

public class BillingAwardBean {

    private int id;
    private int bargain_id;
    /**
     * order_award and commission are text, so any arithmetic on them requires parsing first.
     */
    private String order_award;
    private String commission;
    private String role_agent_name;
    private String store_name;
    /**
     * Address and number are separate strings, and nothing here joins them.
     */
    private String house_address;
    private String house_number;
    private int status;
    /**
     * An int flag, not a boolean; with no value set it stays 0.
     */
    private int is_can_check;
    /**
     * This field is independent of create_time below; the two are set and read separately.
     */
    private String bargain_create_time;
    private String agent_name;
    private String create_time;
    private String remark;
    /**
     * Null until set, so callers iterating it must guard against null as well as against an empty
     * list.
     */
    private List<CheckTimeLineBean> check_time_line;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public String getOrder_award() {
        return order_award;
    }

    public void setOrder_award(String order_award) {
        this.order_award = order_award;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getRole_agent_name() {
        return role_agent_name;
    }

    public void setRole_agent_name(String role_agent_name) {
        this.role_agent_name = role_agent_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getHouse_address() {
        return house_address;
    }

    public void setHouse_address(String house_address) {
        this.house_address = house_address;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_can_check() {
        return is_can_check;
    }

    public void setIs_can_check(int is_can_check) {
        this.is_can_check = is_can_check;
    }

    public String getBargain_create_time() {
        return bargain_create_time;
    }

    public void setBargain_create_time(String bargain_create_time) {
        this.bargain_create_time = bargain_create_time;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CheckTimeLineBean> getCheck_time_line() {
        return check_time_line;
    }

    public void setCheck_time_line(List<CheckTimeLineBean> check_time_line) {
        this.check_time_line = check_time_line;
    }

    /**
     * Static nested, so timeline steps can be built without a BillingAwardBean. status and
     * status_name are separate fields, and nothing here keeps them consistent.
     */
    public static class CheckTimeLineBean {

        private String status_name;
        private String name;
        private int status;
        /**
         * time is a plain string, so ordering steps by it depends on the format it arrives in.
         */
        private String time;

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
