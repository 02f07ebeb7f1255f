/*
 * Holds one agent's figures as a plain serializable bean with a private field and a public getter
 * and setter for each value; no method reads or changes any other field. Four counters at the top
 * are int, and every other value is a String, so counts and amounts arrive and leave as text. The
 * String fields fall into groups by name: current figures, agent_plan_* figures with _tomorrow
 * copies, reward and punish totals in pairs, and _for_month figures. No serialVersionUID is
 * declared, so Java serialization computes one from the class shape, and adding, removing or
 * retyping a field changes it.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;

/**
 * 经纪人业绩
 */
public class AchievementAgentBean implements Serializable {

    /**
     * These four counters are primitive int, so an instance whose setters were never called
     * reports 0 for each, and a real zero cannot be told apart from a value that was never set.
     */
    private int push_user_no_num;
    private int push_user_total_num;
    private int vip_rebate_num;
    private int vip_performance_num;
    /**
     * From here on every field is a String that starts as null; nothing in this class parses or
     * checks the text, so a caller doing arithmetic must parse each value itself and handle null
     * or non-numeric content.
     */
    private String house_num;
    private String user_num;
    private String follow_up_num;
    private String performance;
    private String user_follow_up_num;
    private String house_follow_up_num;
    private String supervision_num;
    private String exclusive_num;
    /**
     * Each of the six agent_plan_* fields has a same-named _tomorrow field further down; the two
     * sets are stored separately, and setting one never touches the other.
     */
    private String agent_plan_house_num;
    private String agent_plan_user_num;
    private String agent_plan_march_in_num;
    private String agent_plan_house_follow_up_num;
    private String agent_plan_user_follow_up_num;
    private String agent_plan_supervision_num;
    /**
     * Reward and punish totals come in six pairs (house, user, march_in, user follow-up, house
     * follow-up, supervision); each side is its own field, so no net figure is kept, and any
     * difference has to be worked out by the caller after parsing both strings.
     */
    private String house_reward_total;
    private String house_punish_total;
    private String user_reward_total;
    private String user_punish_total;
    private String march_in_reward_total;
    private String march_in_punish_total;
    private String user_follow_up_reward_total;
    private String user_follow_up_punish_total;
    private String house_follow_up_reward_total;
    private String house_follow_up_punish_total;
    /**
     * Unlike the other pairs, these two keep the full supervision_num prefix, so their accessors
     * are getSupervision_num_reward_total and getSupervision_num_punish_total; code that builds
     * accessor names from the other pairs' pattern would not find them.
     */
    private String supervision_num_reward_total;
    private String supervision_num_punish_total;
    /**
     * The _tomorrow fields mirror agent_plan_house_num through agent_plan_supervision_num in the
     * same order and have the same String type, so one parsing routine can serve both sets.
     */
    private String agent_plan_house_num_tomorrow;
    private String agent_plan_user_num_tomorrow;
    private String agent_plan_march_in_num_tomorrow;
    private String agent_plan_house_follow_up_num_tomorrow;
    private String agent_plan_user_follow_up_num_tomorrow;
    private String agent_plan_supervision_num_tomorrow;
    /**
     * The seven _for_month fields stand beside the current-figure fields of similar name
     * (house_num and house_num_for_month, for example) and do not derive from them; each must be
     * set on its own.
     */
    private String house_num_for_month;
    private String user_num_for_month;
    private String follow_up_num_for_month;
    private String performance_for_month;
    /**
     * Held apart from performance_for_month, so two monthly performance values can differ and
     * neither is computed from the other.
     */
    private String real_performance_for_month;
    private String bargain_sum_for_month;
    private String exclusive_num_for_month;

    /**
     * Accessor names keep the field's snake_case after get or set, so bean tools derive property
     * names such as push_user_no_num from them; renaming a field without renaming its pair breaks
     * that match.
     */
    public int getPush_user_no_num() {
        return push_user_no_num;
    }

    /**
     * Stores the value as given with no range check, so negative numbers are kept as they are.
     */
    public void setPush_user_no_num(int push_user_no_num) {
        this.push_user_no_num = push_user_no_num;
    }

    public int getPush_user_total_num() {
        return push_user_total_num;
    }

    public void setPush_user_total_num(int push_user_total_num) {
        this.push_user_total_num = push_user_total_num;
    }

    public int getVip_rebate_num() {
        return vip_rebate_num;
    }

    public void setVip_rebate_num(int vip_rebate_num) {
        this.vip_rebate_num = vip_rebate_num;
    }

    public int getVip_performance_num() {
        return vip_performance_num;
    }

    public void setVip_performance_num(int vip_performance_num) {
        this.vip_performance_num = vip_performance_num;
    }

    /**
     * Returns the stored reference itself, which is null until setHouse_num has been called.
     */
    public String getHouse_num() {
        return house_num;
    }

    /**
     * Keeps the exact string passed in, with no trimming or format check, and accepts null.
     */
    public void setHouse_num(String house_num) {
        this.house_num = house_num;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getFollow_up_num() {
        return follow_up_num;
    }

    public void setFollow_up_num(String follow_up_num) {
        this.follow_up_num = follow_up_num;
    }

    /**
     * performance and performance_for_month are separate fields; reading this getter never falls
     * back to the monthly value.
     */
    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public String getUser_follow_up_num() {
        return user_follow_up_num;
    }

    public void setUser_follow_up_num(String user_follow_up_num) {
        this.user_follow_up_num = user_follow_up_num;
    }

    public String getHouse_follow_up_num() {
        return house_follow_up_num;
    }

    public void setHouse_follow_up_num(String house_follow_up_num) {
        this.house_follow_up_num = house_follow_up_num;
    }

    public String getSupervision_num() {
        return supervision_num;
    }

    public void setSupervision_num(String supervision_num) {
        this.supervision_num = supervision_num;
    }

    public String getExclusive_num() {
        return exclusive_num;
    }

    public void setExclusive_num(String exclusive_num) {
        this.exclusive_num = exclusive_num;
    }

    /**
     * Returns the plan figure as text; with no setter call it returns null, not "0".
     */
    public String getAgent_plan_house_num() {
        return agent_plan_house_num;
    }

    public void setAgent_plan_house_num(String agent_plan_house_num) {
        this.agent_plan_house_num = agent_plan_house_num;
    }

    public String getAgent_plan_user_num() {
        return agent_plan_user_num;
    }

    public void setAgent_plan_user_num(String agent_plan_user_num) {
        this.agent_plan_user_num = agent_plan_user_num;
    }

    public String getAgent_plan_march_in_num() {
        return agent_plan_march_in_num;
    }

    public void setAgent_plan_march_in_num(String agent_plan_march_in_num) {
        this.agent_plan_march_in_num = agent_plan_march_in_num;
    }

    public String getAgent_plan_house_follow_up_num() {
        return agent_plan_house_follow_up_num;
    }

    public void setAgent_plan_house_follow_up_num(String agent_plan_house_follow_up_num) {
        this.agent_plan_house_follow_up_num = agent_plan_house_follow_up_num;
    }

    public String getAgent_plan_user_follow_up_num() {
        return agent_plan_user_follow_up_num;
    }

    public void setAgent_plan_user_follow_up_num(String agent_plan_user_follow_up_num) {
        this.agent_plan_user_follow_up_num = agent_plan_user_follow_up_num;
    }

    public String getAgent_plan_supervision_num() {
        return agent_plan_supervision_num;
    }

    public void setAgent_plan_supervision_num(String agent_plan_supervision_num) {
        this.agent_plan_supervision_num = agent_plan_supervision_num;
    }

    /**
     * A reward total is read independently of its punish partner, so one may be null while the
     * other holds a value.
     */
    public String getHouse_reward_total() {
        return house_reward_total;
    }

    public void setHouse_reward_total(String house_reward_total) {
        this.house_reward_total = house_reward_total;
    }

    public String getHouse_punish_total() {
        return house_punish_total;
    }

    public void setHouse_punish_total(String house_punish_total) {
        this.house_punish_total = house_punish_total;
    }

    public String getUser_reward_total() {
        return user_reward_total;
    }

    public void setUser_reward_total(String user_reward_total) {
        this.user_reward_total = user_reward_total;
    }

    public String getUser_punish_total() {
        return user_punish_total;
    }

    public void setUser_punish_total(String user_punish_total) {
        this.user_punish_total = user_punish_total;
    }

    public String getMarch_in_reward_total() {
        return march_in_reward_total;
    }

    public void setMarch_in_reward_total(String march_in_reward_total) {
        this.march_in_reward_total = march_in_reward_total;
    }

    public String getMarch_in_punish_total() {
        return march_in_punish_total;
    }

    public void setMarch_in_punish_total(String march_in_punish_total) {
        this.march_in_punish_total = march_in_punish_total;
    }

    public String getUser_follow_up_reward_total() {
        return user_follow_up_reward_total;
    }

    public void setUser_follow_up_reward_total(String user_follow_up_reward_total) {
        this.user_follow_up_reward_total = user_follow_up_reward_total;
    }

    public String getUser_follow_up_punish_total() {
        return user_follow_up_punish_total;
    }

    public void setUser_follow_up_punish_total(String user_follow_up_punish_total) {
        this.user_follow_up_punish_total = user_follow_up_punish_total;
    }

    public String getHouse_follow_up_reward_total() {
        return house_follow_up_reward_total;
    }

    public void setHouse_follow_up_reward_total(String house_follow_up_reward_total) {
        this.house_follow_up_reward_total = house_follow_up_reward_total;
    }

    public String getHouse_follow_up_punish_total() {
        return house_follow_up_punish_total;
    }

    public void setHouse_follow_up_punish_total(String house_follow_up_punish_total) {
        this.house_follow_up_punish_total = house_follow_up_punish_total;
    }

    public String getSupervision_num_reward_total() {
        return supervision_num_reward_total;
    }

    public void setSupervision_num_reward_total(String supervision_num_reward_total) {
        this.supervision_num_reward_total = supervision_num_reward_total;
    }

    public String getSupervision_num_punish_total() {
        return supervision_num_punish_total;
    }

    public void setSupervision_num_punish_total(String supervision_num_punish_total) {
        this.supervision_num_punish_total = supervision_num_punish_total;
    }

    /**
     * Reads only the _tomorrow copy; the matching getAgent_plan_house_num is unaffected by
     * setAgent_plan_house_num_tomorrow.
     */
    public String getAgent_plan_house_num_tomorrow() {
        return agent_plan_house_num_tomorrow;
    }

    public void setAgent_plan_house_num_tomorrow(String agent_plan_house_num_tomorrow) {
        this.agent_plan_house_num_tomorrow = agent_plan_house_num_tomorrow;
    }

    public String getAgent_plan_user_num_tomorrow() {
        return agent_plan_user_num_tomorrow;
    }

    public void setAgent_plan_user_num_tomorrow(String agent_plan_user_num_tomorrow) {
        this.agent_plan_user_num_tomorrow = agent_plan_user_num_tomorrow;
    }

    public String getAgent_plan_march_in_num_tomorrow() {
        return agent_plan_march_in_num_tomorrow;
    }

    public void setAgent_plan_march_in_num_tomorrow(String agent_plan_march_in_num_tomorrow) {
        this.agent_plan_march_in_num_tomorrow = agent_plan_march_in_num_tomorrow;
    }

    public String getAgent_plan_house_follow_up_num_tomorrow() {
        return agent_plan_house_follow_up_num_tomorrow;
    }

    public void setAgent_plan_house_follow_up_num_tomorrow(String agent_plan_house_follow_up_num_tomorrow) {
        this.agent_plan_house_follow_up_num_tomorrow = agent_plan_house_follow_up_num_tomorrow;
    }

    public String getAgent_plan_user_follow_up_num_tomorrow() {
        return agent_plan_user_follow_up_num_tomorrow;
    }

    public void setAgent_plan_user_follow_up_num_tomorrow(String agent_plan_user_follow_up_num_tomorrow) {
        this.agent_plan_user_follow_up_num_tomorrow = agent_plan_user_follow_up_num_tomorrow;
    }

    public String getAgent_plan_supervision_num_tomorrow() {
        return agent_plan_supervision_num_tomorrow;
    }

    public void setAgent_plan_supervision_num_tomorrow(String agent_plan_supervision_num_tomorrow) {
        this.agent_plan_supervision_num_tomorrow = agent_plan_supervision_num_tomorrow;
    }

    /**
     * Monthly counterpart of getHouse_num; the two can hold different strings at the same time.
     */
    public String getHouse_num_for_month() {
        return house_num_for_month;
    }

    public void setHouse_num_for_month(String house_num_for_month) {
        this.house_num_for_month = house_num_for_month;
    }

    public String getUser_num_for_month() {
        return user_num_for_month;
    }

    public void setUser_num_for_month(String user_num_for_month) {
        this.user_num_for_month = user_num_for_month;
    }

    public String getFollow_up_num_for_month() {
        return follow_up_num_for_month;
    }

    public void setFollow_up_num_for_month(String follow_up_num_for_month) {
        this.follow_up_num_for_month = follow_up_num_for_month;
    }

    public String getPerformance_for_month() {
        return performance_for_month;
    }

    public void setPerformance_for_month(String performance_for_month) {
        this.performance_for_month = performance_for_month;
    }

    public String getReal_performance_for_month() {
        return real_performance_for_month;
    }

    public void setReal_performance_for_month(String real_performance_for_month) {
        this.real_performance_for_month = real_performance_for_month;
    }

    /**
     * Returns the monthly bargain_sum text exactly as set, or null.
     */
    public String getBargain_sum_for_month() {
        return bargain_sum_for_month;
    }

    public void setBargain_sum_for_month(String bargain_sum_for_month) {
        this.bargain_sum_for_month = bargain_sum_for_month;
    }

    public String getExclusive_num_for_month() {
        return exclusive_num_for_month;
    }

    /**
     * Last setter of the class; like the others it only assigns, so the order in which setters are
     * called does not matter.
     */
    public void setExclusive_num_for_month(String exclusive_num_for_month) {
        this.exclusive_num_for_month = exclusive_num_for_month;
    }
}
