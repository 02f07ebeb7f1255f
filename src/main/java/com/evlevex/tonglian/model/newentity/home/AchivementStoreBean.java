/*
 * Holds one snapshot of counters and totals plus a nested list of per-row entries, using plain
 * getters and setters whose only logic is a null guard in the list getter. Four counters are int,
 * so an unset one reads as 0. Every other counter and total is a String that callers must parse
 * themselves, and an unset one reads as null. The list getter never returns null, while every
 * other getter of an object type can. No accessor depends on another, so setters may be called in
 * any order.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java derives one from the class
 * shape; adding, removing or retyping a field changes it, and instances serialized before such a
 * change will fail to read back.
 */
public class AchivementStoreBean implements Serializable {

    /**
     * The four int counters start at 0 and cannot tell a real zero from a value that was never
     * set; changing one to String or Integer would change what callers receive for a missing
     * value.
     */
    private int push_user_no_num;
    private int push_user_total_num;
    private int vip_rebate_num;
    private int vip_performance_num;
    /**
     * From here on counters are Strings, so a value such as "12" must be parsed by the caller;
     * null or non-numeric text makes Integer.parseInt throw, so parse defensively.
     */
    private String team_house_num;
    private String team_user_num;
    private String team_follow_up_num;
    private String team_performance;
    private String team_real_performance;
    /**
     * The team_month_ fields are separate from the team_ fields above; nothing here derives one
     * from the other or checks that one is no greater than the other.
     */
    private String team_month_house_num;
    private String team_month_user_num;
    private String team_month_follow_up_num;
    private String team_month_performance;
    private String team_month_real_performance;
    private String team_month_bargain_sum;
    private String team_month_exclusive_num;
    /**
     * self_follow_up_num is not computed from self_phone_follow_up_num and
     * self_house_follow_up_num; if a caller wants them to agree, it must parse and add them
     * itself, for example 3 and 4 giving 7, and then compare.
     */
    private String self_house_num;
    private String self_user_num;
    private String self_follow_up_num;
    private String self_phone_follow_up_num;
    private String self_house_follow_up_num;
    private String exclusive_num;
    private String agent_plan_house_num;
    private String agent_plan_user_num;
    private String agent_plan_march_in_num;
    private String agent_plan_house_follow_up_num;
    private String agent_plan_user_follow_up_num;
    /**
     * Reward and punish totals come in pairs of separate Strings; any net figure, such as a reward
     * of "50" less a punish of "20" giving 30, has to be worked out by the caller after parsing
     * both.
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
     * The _tomorrow fields repeat the five agent_plan_ fields with no shared logic, so a change to
     * one group has to be mirrored by hand in the other group and in its accessors.
     */
    private String agent_plan_house_num_tomorrow;
    private String agent_plan_user_num_tomorrow;
    private String agent_plan_march_in_num_tomorrow;
    private String agent_plan_house_follow_up_num_tomorrow;
    private String agent_plan_user_follow_up_num_tomorrow;
    /**
     * Stored independently of store_list; nothing keeps it equal to the list size, so
     * getStore_list().size() and this String can disagree.
     */
    private String store_list_num;
    /**
     * Stays null until setStore_list is called; read it through getStore_list, which hides that
     * null from callers.
     */
    private List<StoreListDTO> store_list;

    /**
     * Each getter returns its field as is and each setter overwrites it without validation, so
     * null, negative or out-of-range values pass straight through.
     */
    public int getPush_user_no_num() {
        return push_user_no_num;
    }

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
     * String getters return null for a field that was never set, so code that displays or parses
     * the value must check for null first.
     */
    public String getTeam_house_num() {
        return team_house_num;
    }

    public void setTeam_house_num(String team_house_num) {
        this.team_house_num = team_house_num;
    }

    public String getTeam_user_num() {
        return team_user_num;
    }

    public void setTeam_user_num(String team_user_num) {
        this.team_user_num = team_user_num;
    }

    public String getTeam_follow_up_num() {
        return team_follow_up_num;
    }

    public void setTeam_follow_up_num(String team_follow_up_num) {
        this.team_follow_up_num = team_follow_up_num;
    }

    public String getTeam_performance() {
        return team_performance;
    }

    public void setTeam_performance(String team_performance) {
        this.team_performance = team_performance;
    }

    public String getTeam_real_performance() {
        return team_real_performance;
    }

    public void setTeam_real_performance(String team_real_performance) {
        this.team_real_performance = team_real_performance;
    }

    public String getTeam_month_house_num() {
        return team_month_house_num;
    }

    public void setTeam_month_house_num(String team_month_house_num) {
        this.team_month_house_num = team_month_house_num;
    }

    public String getTeam_month_user_num() {
        return team_month_user_num;
    }

    public void setTeam_month_user_num(String team_month_user_num) {
        this.team_month_user_num = team_month_user_num;
    }

    public String getTeam_month_follow_up_num() {
        return team_month_follow_up_num;
    }

    public void setTeam_month_follow_up_num(String team_month_follow_up_num) {
        this.team_month_follow_up_num = team_month_follow_up_num;
    }

    public String getTeam_month_performance() {
        return team_month_performance;
    }

    public void setTeam_month_performance(String team_month_performance) {
        this.team_month_performance = team_month_performance;
    }

    public String getTeam_month_real_performance() {
        return team_month_real_performance;
    }

    public void setTeam_month_real_performance(String team_month_real_performance) {
        this.team_month_real_performance = team_month_real_performance;
    }

    public String getTeam_month_bargain_sum() {
        return team_month_bargain_sum;
    }

    public void setTeam_month_bargain_sum(String team_month_bargain_sum) {
        this.team_month_bargain_sum = team_month_bargain_sum;
    }

    public String getTeam_month_exclusive_num() {
        return team_month_exclusive_num;
    }

    public void setTeam_month_exclusive_num(String team_month_exclusive_num) {
        this.team_month_exclusive_num = team_month_exclusive_num;
    }

    public String getSelf_house_num() {
        return self_house_num;
    }

    public void setSelf_house_num(String self_house_num) {
        this.self_house_num = self_house_num;
    }

    public String getSelf_user_num() {
        return self_user_num;
    }

    public void setSelf_user_num(String self_user_num) {
        this.self_user_num = self_user_num;
    }

    public String getSelf_follow_up_num() {
        return self_follow_up_num;
    }

    public void setSelf_follow_up_num(String self_follow_up_num) {
        this.self_follow_up_num = self_follow_up_num;
    }

    public String getSelf_phone_follow_up_num() {
        return self_phone_follow_up_num;
    }

    public void setSelf_phone_follow_up_num(String self_phone_follow_up_num) {
        this.self_phone_follow_up_num = self_phone_follow_up_num;
    }

    public String getSelf_house_follow_up_num() {
        return self_house_follow_up_num;
    }

    public void setSelf_house_follow_up_num(String self_house_follow_up_num) {
        this.self_house_follow_up_num = self_house_follow_up_num;
    }

    public String getExclusive_num() {
        return exclusive_num;
    }

    public void setExclusive_num(String exclusive_num) {
        this.exclusive_num = exclusive_num;
    }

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

    /**
     * When the field is null this returns a new empty ArrayList that is not stored back, so items
     * added to it are lost and each call gives a different object; once a list is set, the same
     * reference is returned and changes made through it show up in this bean.
     */
    public List<StoreListDTO> getStore_list() {
        if(store_list == null)
            return new ArrayList<>(0);
        return store_list;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list are visible here; passing null brings back the empty-list result from
     * getStore_list.
     */
    public void setStore_list(List<StoreListDTO> store_list) {
        this.store_list = store_list;
    }

    /**
     * Returns the raw String, which can be null even while getStore_list returns a non-empty list.
     */
    public String getStore_list_num() {
        return store_list_num;
    }

    public void setStore_list_num(String store_list_num) {
        this.store_list_num = store_list_num;
    }

    /**
     * A static nested class, so rows can be created and serialized without an enclosing
     * AchivementStoreBean; it also lacks a serialVersionUID, so changing its fields breaks reading
     * back previously serialized rows.
     */
    public static class StoreListDTO implements Serializable {

        /**
         * Every row field, id included, is a String, so comparing rows needs equals rather than
         * ==, and numeric ordering needs parsing first, because as text "10" sorts before "9".
         */
        private String id;
        private String name;
        private String status;
        private String phone;
        private String performance;
        private String level;
        private String site_id;
        private String house_num;
        private String user_num;
        /**
         * Held apart from user_follow_up_num and house_follow_up_num; no code here sums those two
         * into this field.
         */
        private String follow_up_num;
        private String user_follow_up_num;
        private String house_follow_up_num;
        private String supervision_num;

        /**
         * The accessors come in a different order from the fields but pair with them one to one,
         * each only reading or replacing its field.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSite_id() {
            return site_id;
        }

        public void setSite_id(String site_id) {
            this.site_id = site_id;
        }

        public String getHouse_num() {
            return house_num;
        }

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
         * A String like the rest, so arithmetic on it needs a null check and parsing first.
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
    }
}
