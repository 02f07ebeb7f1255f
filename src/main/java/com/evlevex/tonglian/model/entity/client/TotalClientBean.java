/*
 * Represents one page of a client list: total_page, the per-client records in user_date, and an
 * examine_vip int. UserDateBean holds each client's contact details, demand figures, status flags
 * and labels. Both types are mutable beans whose accessors pass values through unchanged. The
 * outer toString renders the list through List.toString, which calls each record's toString. Two
 * fields of the nested type can each be reached under two accessor names.
 */
package com.evlevex.tonglian.model.entity.client;

import java.io.Serializable;
import java.util.List;

public class TotalClientBean implements Serializable {


    /**
     * total_page and examine_vip are primitive ints, so both read as 0 when never set.
     */
    private int total_page;
    private List<UserDateBean> user_date;
    private int examine_vip;

    public int getExamine_vip() {
        return examine_vip;
    }

    public void setExamine_vip(int examine_vip) {
        this.examine_vip = examine_vip;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<UserDateBean> getUser_date() {
        return user_date;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list appear
     * through getUser_date. A null list stays null and prints as user_date=null.
     */
    public void setUser_date(List<UserDateBean> user_date) {
        this.user_date = user_date;
    }

    @Override
    public String toString() {
        // The list part comes from List.toString, which shows each element's UserDateBean.toString
        // inside square brackets separated by commas; an empty list prints as [].
        return "TotalClientBean{" +
                "total_page=" + total_page +
                ", user_date=" + user_date +
                ", examine_vip=" + examine_vip +
                '}';
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing TotalClientBean, so it
     * can be created and serialized on its own. Serializing a TotalClientBean still needs the
     * runtime class of user_date to be Serializable.
     */
    public static class UserDateBean implements Serializable {
        private int user_id;
        private int sex;
        private String user_name;
        private String user_phone;
        private int agent_id;
        private String create_time;
        private String label;
        private String industry_type;
        /**
         * price_demand and area_demand are single-precision floats with about seven significant
         * digits. For example, 16777217 is stored as 16777216.0, so large or exact values lose
         * precision.
         */
        private float price_demand;
        private float area_demand;
        private int vip;
        /**
         * This and the other int flags (vip, sign_call, user_label, user_status, entrust_type)
         * default to 0 when never set.
         */
        private int is_outstrip_twenty_four_hours;
        private int sign_call;
        private int user_label;
        private String city;
        private String site_ids;
        private String site_ids_name;
        private int user_status;
        private String position;
        private String area;
        private String collect_label;
        private int entrust_type;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCollect_label() {
            return collect_label;
        }

        public void setCollect_label(String collect_label) {
            this.collect_label = collect_label;
        }

        public int getEntrust_type() {
            return entrust_type;
        }

        public void setEntrust_type(int entrust_type) {
            this.entrust_type = entrust_type;
        }

        /**
         * Reads and writes the same collect_label field as getCollect_label and setCollect_label,
         * so either spelling sees the value from the most recent call to either setter.
         */
        public String getCollect_lable() {
            return collect_label;
        }

        public void setCollect_lable(String collect_label) {
            this.collect_label = collect_label;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public String getSite_ids_name() {
            return site_ids_name;
        }

        public void setSite_ids_name(String site_ids_name) {
            this.site_ids_name = site_ids_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSite_ids() {
            return site_ids;
        }

        public void setSite_ids(String site_ids) {
            this.site_ids = site_ids;
        }

        public int getUser_label() {
            return user_label;
        }

        public void setUser_label(int user_label) {
            this.user_label = user_label;
        }

        public int getSign_call() {
            return sign_call;
        }

        public void setSign_call(int sign_call) {
            this.sign_call = sign_call;
        }

        public int getIs_outstrip_twenty_four_hours() {
            return is_outstrip_twenty_four_hours;
        }

        public void setIs_outstrip_twenty_four_hours(int is_outstrip_twenty_four_hours) {
            this.is_outstrip_twenty_four_hours = is_outstrip_twenty_four_hours;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getIndustry_type() {
            return industry_type;
        }

        public void setIndustry_type(String industry_type) {
            this.industry_type = industry_type;
        }

        public float getPrice_demand() {
            return price_demand;
        }

        public void setPrice_demand(float price_demand) {
            this.price_demand = price_demand;
        }

        public float getArea_demand() {
            return area_demand;
        }

        public void setArea_demand(float area_demand) {
            this.area_demand = area_demand;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Works on user_name rather than a field of its own. For example, setUser_name("A")
         * followed by setUser_nick("B") leaves getUser_name() returning "B".
         */
        public String getUser_nick() {
            return user_name;
        }

        public void setUser_nick(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Prints fields only up to user_status. position, area, collect_label and entrust_type
            // never appear in this output, so log lines built from it cannot show them.
            return "UserDateBean{" +
                    "user_id=" + user_id +
                    ", sex=" + sex +
                    ", user_name='" + user_name + '\'' +
                    ", user_phone='" + user_phone + '\'' +
                    ", agent_id=" + agent_id +
                    ", create_time='" + create_time + '\'' +
                    ", label='" + label + '\'' +
                    ", industry_type='" + industry_type + '\'' +
                    ", price_demand=" + price_demand +
                    ", area_demand=" + area_demand +
                    ", vip=" + vip +
                    ", is_outstrip_twenty_four_hours=" + is_outstrip_twenty_four_hours +
                    ", sign_call=" + sign_call +
                    ", user_label=" + user_label +
                    ", city='" + city + '\'' +
                    ", site_ids='" + site_ids + '\'' +
                    ", site_ids_name='" + site_ids_name + '\'' +
                    ", user_status=" + user_status +
                    '}';
        }
    }
}
