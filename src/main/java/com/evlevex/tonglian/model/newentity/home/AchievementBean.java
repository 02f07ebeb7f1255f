/*
 * Holds a list of per-row figures plus two overall totals, all carried as fields with plain
 * getters and setters and no logic. The outer bean and its nested row bean both implement
 * Serializable, so a whole object graph can go through Java serialization when the list's actual
 * implementation is serializable too. The row bean mixes text figures, int ids, two doubles that
 * nothing here fills in, and a boolean flag. The outer and row beans each have their own
 * performance_all_total and official_receipts_all_total fields, and no code links or copies them.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 业绩总参数
 */

public class AchievementBean implements Serializable {

    /**
     * Null until setList is called; a caller iterating it must check for null first, and
     * java.util.List itself is not Serializable, so serializing this bean succeeds only if the
     * list object assigned here is.
     */
    private List<AchievementListBean> list;
    /**
     * This outer total is a separate String from the row field of the same name; setting one does
     * not update the other.
     */
    private String performance_all_total;
    private String official_receipts_all_total;

    /**
     * Returns the stored list reference, not a copy, so adding or removing rows through it changes
     * this bean directly.
     */
    public List<AchievementListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setList(List<AchievementListBean> list) {
        this.list = list;
    }

    public String getPerformance_all_total() {
        return performance_all_total;
    }

    public void setPerformance_all_total(String performance_all_total) {
        this.performance_all_total = performance_all_total;
    }

    public String getOfficial_receipts_all_total() {
        return official_receipts_all_total;
    }

    public void setOfficial_receipts_all_total(String official_receipts_all_total) {
        this.official_receipts_all_total = official_receipts_all_total;
    }



    /**
     * Static nested class, so rows can be created without an outer AchievementBean instance; a row
     * knows nothing of the list that holds it.
     */
    public static class AchievementListBean implements Serializable {

        /**
         * The text fields from here down start as null and are returned unchanged; counts and
         * amounts are strings, so any sum over rows needs parsing first.
         */
        private String name;
        private String add_user_total;
        private String follow_up_total;
        private String add_house_total;
        private String look_at_total;
        private String march_in_total;
        private String bargain_total;
        private String pay_log_total;
        private String official_receipts_total;//实收金额
        private String exclusive_total;
        private String performance_total;
        private String brand_follow_total;
        private String supervision_total;
        private String store_name;
        private String performance;//业绩
        /**
         * Per-row copies of the city-wide totals; nothing keeps them equal to the outer bean's
         * fields of the same name.
         */
        private String performance_all_total;//全城累计业绩
        private String official_receipts_all_total;//全城累计实收金额



        private String district_name;
        /**
         * The four ids and team_num are int, so an unset id reads 0 and cannot be told apart from
         * a real id of 0.
         */
        private int store_id;
        private int site_id;
        private int district_id;
        private int agent_id;
        private int team_num;
        /**
         * Nothing in this class computes these two doubles; they stay 0.0 until a caller sets
         * them, and as binary doubles they may not hold decimal money amounts exactly.
         */
        private double totalAchievement;//计算总业绩
        private double totalRealMoney;//计算实收金额
        /**
         * false by default, so rows built without setIsfooter read as not flagged.
         */
        private boolean isfooter;

        /**
         * Named isIsfooter because bean rules put "is" before the capitalised field name for a
         * boolean getter, which gives the property name isfooter.
         */
        public boolean isIsfooter() {
            return isfooter;
        }

        public void setIsfooter(boolean isfooter) {
            this.isfooter = isfooter;
        }

        public String getPerformance_all_total() {
            return performance_all_total;
        }

        public void setPerformance_all_total(String performance_all_total) {
            this.performance_all_total = performance_all_total;
        }

        public String getOfficial_receipts_all_total() {
            return official_receipts_all_total;
        }

        public void setOfficial_receipts_all_total(String official_receipts_all_total) {
            this.official_receipts_all_total = official_receipts_all_total;
        }

        /**
         * Returns 0.0 if setTotalAchievement was never called, the same result as a real zero.
         */
        public double getTotalAchievement() {
            return totalAchievement;
        }

        public void setTotalAchievement(double totalAchievement) {
            this.totalAchievement = totalAchievement;
        }

        public double getTotalRealMoney() {
            return totalRealMoney;
        }

        public void setTotalRealMoney(double totalRealMoney) {
            this.totalRealMoney = totalRealMoney;
        }

        public String getPerformance() {
            return performance;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        /**
         * Returns 0 when the agent id was never set.
         */
        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(int district_id) {
            this.district_id = district_id;
        }

        public int getSite_id() {
            return site_id;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        /**
         * performance_total and performance are separate text fields; neither getter derives its
         * result from the other.
         */
        public String getPerformance_total() {
            return performance_total;
        }

        public void setPerformance_total(String performance_total) {
            this.performance_total = performance_total;
        }

        public String getBargain_total() {
            return bargain_total;
        }

        public void setBargain_total(String bargain_total) {
            this.bargain_total = bargain_total;
        }

        public String getPay_log_total() {
            return pay_log_total;
        }

        public void setPay_log_total(String pay_log_total) {
            this.pay_log_total = pay_log_total;
        }

        public String getMarch_in_total() {
            return march_in_total;
        }

        public void setMarch_in_total(String march_in_total) {
            this.march_in_total = march_in_total;
        }

        public String getLook_at_total() {
            return look_at_total;
        }

        public void setLook_at_total(String look_at_total) {
            this.look_at_total = look_at_total;
        }

        public String getAdd_house_total() {
            return add_house_total;
        }

        public void setAdd_house_total(String add_house_total) {
            this.add_house_total = add_house_total;
        }

        public String getFollow_up_total() {
            return follow_up_total;
        }

        public void setFollow_up_total(String follow_up_total) {
            this.follow_up_total = follow_up_total;
        }

        public String getAdd_user_total() {
            return add_user_total;
        }

        public void setAdd_user_total(String add_user_total) {
            this.add_user_total = add_user_total;
        }

        public String getOfficial_receipts_total() {
            return official_receipts_total;
        }

        public void setOfficial_receipts_total(String official_receipts_total) {
            this.official_receipts_total = official_receipts_total;
        }

        public String getExclusive_total() {
            return exclusive_total;
        }

        public void setExclusive_total(String exclusive_total) {
            this.exclusive_total = exclusive_total;
        }

        public String getBrand_follow_total() {
            return brand_follow_total;
        }

        public void setBrand_follow_total(String brand_follow_total) {
            this.brand_follow_total = brand_follow_total;
        }

        public String getSupervision_total() {
            return supervision_total;
        }

        public void setSupervision_total(String supervision_total) {
            this.supervision_total = supervision_total;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        /**
         * team_num is an int counter and defaults to 0 when unset.
         */
        public int getTeam_num() {
            return team_num;
        }

        public void setTeam_num(int team_num) {
            this.team_num = team_num;
        }
    }
}
