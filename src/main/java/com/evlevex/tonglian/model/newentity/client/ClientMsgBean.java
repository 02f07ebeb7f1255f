/*
 * Holds one client's profile in three parts: a UserCollectBean with an id, a label string and a
 * string list; a large UserDetailBean; and a list of UserBindListBean entries, plus the
 * UserRemarkLable type used inside the detail. Every class is a plain holder whose setters store,
 * and whose getters return, the same reference or value, with no checks, conversion or derived
 * state, so nothing keeps related fields in step. Fields that are never set keep Java defaults: 0
 * for int, false for boolean, and null for String, List and nested beans.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without an explicit serialVersionUID, so the runtime derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and copies serialized before
 * the change then fail to read back; the same holds for each nested class with its own fields.
 */
public class ClientMsgBean implements Serializable {

    /**
     * Null until set, so code that reads through it, such as getUser_collect_info().getLabel(),
     * must check for null first.
     */
    private UserCollectBean user_collect_info;
    private UserDetailBean user_detail;
    /**
     * When unset this is null rather than an empty list, and the setter keeps the caller's list
     * itself, so later changes to that list show through the getter.
     */
    private List<UserBindListBean> user_bind_list;

    public UserCollectBean getUser_collect_info() {
        return user_collect_info;
    }

    /**
     * Stores the given reference, so later changes made to that UserCollectBean object are seen
     * through getUser_collect_info.
     */
    public void setUser_collect_info(UserCollectBean user_collect_info) {
        this.user_collect_info = user_collect_info;
    }

    public UserDetailBean getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(UserDetailBean user_detail) {
        this.user_detail = user_detail;
    }

    public List<UserBindListBean> getUser_bind_list() {
        return user_bind_list;
    }

    public void setUser_bind_list(List<UserBindListBean> user_bind_list) {
        this.user_bind_list = user_bind_list;
    }

    /**
     * Keeps the label both as one String and as a List of strings, and the two setters are
     * independent: updating label leaves label_arr as it was, and the reverse.
     */
    public static class UserCollectBean implements Serializable {

        private int id;
        private String label;
        private List<String> label_arr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<String> getLabel_arr() {
            return label_arr;
        }

        public void setLabel_arr(List<String> label_arr) {
            this.label_arr = label_arr;
        }
    }

    /**
     * Fields are declared in several groups between the accessors, but all belong to one instance,
     * and each has a getter and setter that only return or store it. Flags are held as ints rather
     * than booleans, so callers compare them against numeric codes whose meanings are given only
     * where a field's own comment states them.
     */
    public static class UserDetailBean implements Serializable {

        private int bind_type;
        private int agent_id;
        private String area_demand;
        private String code_1_str;
        private String code_2_str;
        private String code_3_str;
        private String price_demand;
        private int sex;
        private String site_ids;
        private String site_ids_name;
        private String site_ids_name_new;
        private int user_id;
        private int user_label;
        private String user_name;
        private String user_nick;
        private String user_phone;
        private String user_pic;
        /**
         * Kept as the raw String with no parsing, so its format is whatever the setter received.
         */
        private String create_time;
        private int is_join;
        private String join_agent_name;
        private int is_single_homeowner;
        private int is_can_look;
        private int is_collect;
        /**
         * The list and the single u_remark_label both use UserRemarkLable, which has no equals or
         * hashCode. Checking with List.contains whether u_remark_label appears in all_remark_label
         * therefore matches only the same object, not one with an equal id.
         */
        private List<UserRemarkLable> all_remark_label;
        private UserRemarkLable u_remark_label;
        private int vip;
        /**
         * A String, unlike the int is_ flags around it, so tests on it need text equality rather
         * than a numeric comparison, and a missing value is null, not 0.
         */
        private String is_show_hint;

        public int getIs_natural_gas() {
            return is_natural_gas;
        }

        public void setIs_natural_gas(int is_natural_gas) {
            this.is_natural_gas = is_natural_gas;
        }

        /**
         * Declared after its accessors; Java lets methods use a field declared further down, so
         * its position here has no effect.
         */
        private int is_natural_gas;

        public String getBusiness_data() {
            return business_data;
        }

        public void setBusiness_data(String business_data) {
            this.business_data = business_data;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }

        public String getBusiness_disc() {
            return business_disc;
        }

        public void setBusiness_disc(String business_disc) {
            this.business_disc = business_disc;
        }

        private String business_data;
        private int business_id;
        private String business_disc;

        public int getBind_id() {
            return bind_id;
        }

        public void setBind_id(int bind_id) {
            this.bind_id = bind_id;
        }

        private int bind_id;

        public String getIs_show_hint() {
            return is_show_hint;
        }

        public void setIs_show_hint(String is_show_hint) {
            this.is_show_hint = is_show_hint;
        }

        public List<UserRemarkLable> getAll_remark_label() {
            return all_remark_label;
        }

        public void setAll_remark_label(List<UserRemarkLable> all_remark_label) {
            this.all_remark_label = all_remark_label;
        }

        public UserRemarkLable getU_remark_label() {
            return u_remark_label;
        }

        public void setU_remark_label(UserRemarkLable u_remark_label) {
            this.u_remark_label = u_remark_label;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }
        public String getJoin_agent_name() {
            return join_agent_name;
        }

        public void setJoin_agent_name(String join_agent_name) {
            this.join_agent_name = join_agent_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCode_3_str() {
            return code_3_str;
        }

        public void setCode_3_str(String code_3_str) {
            this.code_3_str = code_3_str;
        }

        public String getCode_2_str() {
            return code_2_str;
        }

        public void setCode_2_str(String code_2_str) {
            this.code_2_str = code_2_str;
        }

        public String getCode_1_str() {
            return code_1_str;
        }

        public void setCode_1_str(String code_1_str) {
            this.code_1_str = code_1_str;
        }

        public int getIs_shut_out() {
            return is_shut_out;
        }

        public void setIs_shut_out(int is_shut_out) {
            this.is_shut_out = is_shut_out;
        }

        private int is_shut_out;

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        private int brand_id;

        public int getBind_type() {
            return bind_type;
        }

        public void setBind_type(int bind_type) {
            this.bind_type = bind_type;
        }

        private int  entrust_type;

        private int is_user_report;  //   0 否  1 是

        private int is_outpace_call_num; //   是否超过跟进数量  0否  1 是

        private int is_outstrip_twenty_four_hours; //   是否超过24小时  0否  1 是

        public int getIs_user_report() {
            return is_user_report;
        }

        public void setIs_user_report(int is_user_report) {
            this.is_user_report = is_user_report;
        }

        public String getSite_ids_name_new() {
            return site_ids_name_new;
        }

        public void setSite_ids_name_new(String site_ids_name_new) {
            this.site_ids_name_new = site_ids_name_new;
        }

        public String getConcrete_industry() {
            return concrete_industry;
        }

        public void setConcrete_industry(String concrete_industry) {
            this.concrete_industry = concrete_industry;
        }

        private String concrete_industry;

        public int getEntrust_type() {
            return entrust_type;
        }

        public void setEntrust_type(int entrust_type) {
            this.entrust_type = entrust_type;
        }

        private int user_status;


        //0无权编辑  1 有权编辑
        private int is_can_edit_user_info;


        /**
         * With the codes 1 and 2 given here, a value that was never set stays 0, which is neither
         * show nor hide, so callers have to decide how to treat 0.
         */
        private int is_phone_button_show; //控制跟进客户菜单的显示与隐藏  1显示，2隐藏


        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public int getIs_can_edit_user_info() {
            return is_can_edit_user_info;
        }

        public void setIs_can_edit_user_info(int is_can_edit_user_info) {
            this.is_can_edit_user_info = is_can_edit_user_info;
        }

        public int getIs_phone_button_show() {
            return is_phone_button_show;
        }

        public void setIs_phone_button_show(int is_phone_button_show) {
            this.is_phone_button_show = is_phone_button_show;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        private String industry_type;

        public String getIndustry_type() {
            return industry_type;
        }

        public void setIndustry_type(String industry_type) {
            this.industry_type = industry_type;
        }

        public String getPrice_demand() {
            return price_demand;
        }

        public void setPrice_demand(String price_demand) {
            this.price_demand = price_demand;
        }

        public String getArea_demand() {
            return area_demand;
        }

        public void setArea_demand(String area_demand) {
            this.area_demand = area_demand;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getSite_ids() {
            return site_ids;
        }

        public void setSite_ids(String site_ids) {
            this.site_ids = site_ids;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public int getUser_label() {
            return user_label;
        }

        public void setUser_label(int user_label) {
            this.user_label = user_label;
        }

        public int getIs_single_homeowner() {
            return is_single_homeowner;
        }

        public void setIs_single_homeowner(int is_single_homeowner) {
            this.is_single_homeowner = is_single_homeowner;
        }

        public String getSite_ids_name() {
            return site_ids_name;
        }

        public void setSite_ids_name(String site_ids_name) {
            this.site_ids_name = site_ids_name;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_outstrip_twenty_four_hours() {
            return is_outstrip_twenty_four_hours;
        }

        public void setIs_outstrip_twenty_four_hours(int is_outstrip_twenty_four_hours) {
            this.is_outstrip_twenty_four_hours = is_outstrip_twenty_four_hours;
        }

        public int getIs_outpace_call_num() {
            return is_outpace_call_num;
        }

        public void setIs_outpace_call_num(int is_outpace_call_num) {
            this.is_outpace_call_num = is_outpace_call_num;
        }

        public int getIs_can_look() {
            return is_can_look;
        }

        public void setIs_can_look(int is_can_look) {
            this.is_can_look = is_can_look;
        }

        /**
         * Held apart from vip; setting one does not change the other.
         */
        private int examine_vip;

        public int getExamine_vip() {
            return examine_vip;
        }

        public void setExamine_vip(int examine_vip) {
            this.examine_vip = examine_vip;
        }
    }

    /**
     * Repeats seven fields that UserDetailBean also has: bind_id, bind_type, user_id, user_name,
     * user_nick, user_phone and user_status. Each entry stores its own values, so changing an
     * entry does not touch user_detail, and nothing requires the two to match.
     */
    public static class UserBindListBean implements Serializable {

        private int bind_id;
        private int bind_type;
        private int user_id;
        private String user_name;
        private String user_nick;
        private String user_phone;

        private int  user_status;

        public int getBind_type() {
            return bind_type;
        }

        public void setBind_type(int bind_type) {
            this.bind_type = bind_type;
        }
        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
        public int getBind_id() {
            return bind_id;
        }

        public void setBind_id(int bind_id) {
            this.bind_id = bind_id;
        }
    }

    /**
     * Pairs a label id and name with isCheck, which has no counterpart among the other fields,
     * starts false and is changed only through setCheck.
     */
    public static class UserRemarkLable implements Serializable{
        private int remark_label_id;
        private String remark_label_name;

        public int getRemark_label_id() {
            return remark_label_id;
        }

        public void setRemark_label_id(int remark_label_id) {
            this.remark_label_id = remark_label_id;
        }

        public String getRemark_label_name() {
            return remark_label_name;
        }

        public void setRemark_label_name(String remark_label_name) {
            this.remark_label_name = remark_label_name;
        }

        /**
         * The isCheck and setCheck accessors follow the JavaBeans boolean pattern, so bean tools
         * see the property as check, while the field itself is named isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private boolean isCheck;

    }
}
