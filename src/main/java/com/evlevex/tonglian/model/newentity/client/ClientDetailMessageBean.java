/*
 * Holds a client's detail record: one UserDetailBean plus two lists of UserHistoryBean entries,
 * one for history and one for invite history, both using the same entry type. Every class here is
 * a plain holder whose setters store the given reference and whose getters return it. A list taken
 * from a getter and then modified therefore changes the bean's own list. Nothing is initialised,
 * so user_detail and both lists are null until set, and int fields read 0 when never assigned.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;
import java.util.List;

public class ClientDetailMessageBean implements Serializable{

    /**
     * Null until setUser_detail is called, so callers must check it before reading its fields.
     */
    private UserDetailBean user_detail;
    private List<UserHistoryBean> user_history;

    /**
     * Uses the same element type as user_history, so each invite entry carries name, remark,
     * create_time and user_id. The two lists are separate and may differ in length.
     */
    private List<UserHistoryBean> user_invite_history;

    public UserDetailBean getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(UserDetailBean user_detail) {
        this.user_detail = user_detail;
    }

    public List<UserHistoryBean> getUser_history() {
        return user_history;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getUser_history.
     */
    public void setUser_history(List<UserHistoryBean> user_history) {
        this.user_history = user_history;
    }

    public List<UserHistoryBean> getUser_invite_history() {
        return user_invite_history;
    }

    public void setUser_invite_history(List<UserHistoryBean> user_invite_history) {
        this.user_invite_history = user_invite_history;
    }

    /**
     * The outer class and its nested classes implement Serializable here, this one included.
     */
    public static class UserHistoryBean implements Serializable{

        private String name;
        private String remark;
        /**
         * Kept as text, and this class neither parses nor validates the time format.
         */
        private String create_time;
        /**
         * A primitive, so an entry whose id was never set reads 0, which cannot be told apart from
         * a real id of 0.
         */
        private int  user_id;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Serializable, like the enclosing class.
     */
    public static class UserDetailBean implements Serializable{

        /**
         * 客户经理姓名
         */
        private String agent_name;
        /**
         * 用户昵称
         */
        private String weixin_nick;

        /**
         * An int with no range check here, and this class defines no meaning for its values.
         */
        private int vip;

        private String agent_phone;
        /**
         * create_time and registration_time are independent strings, and nothing here relates or
         * orders them.
         */
        private String create_time;

        //注册时间
        private String registration_time;
        /**
         * source and referrer_source are separate integer codes, and this class interprets
         * neither.
         */
        private int source;

        /**
         * Declares two String fields in one statement. The inviter id is text here, while user_id
         * in UserHistoryBean is an int, so the two must be compared as strings.
         */
        private String user_inviter_id,user_inviter_phone;
        private int referrer_source;

        private int source_intro;//登陆途径

        /**
         * first_login_time is a third time string, kept apart from create_time and
         * registration_time.
         */
        private String first_login_time;

        /**
         * customer_relegation_list and customer_relegation_list_new hold the same element type but
         * are separate lists. Setting one leaves the other untouched, and either may be null.
         */
        private List<CustomerBean> customer_relegation_list;

        private List<CustomerBean> customer_relegation_list_new;

        private String concrete_industry;

        private String industry_agent_name;
        /**
         * Stored as an int, not a boolean. join_agent_name is kept separately, and this class does
         * not clear it when is_join changes.
         */
        private int is_join;
        private String join_agent_name;

        /**
         * code_3_str, code_2_str and code_1_str are text with no numeric counterparts in this
         * class, unlike ClientInfo.StartBean, which pairs each with an int.
         */
        private String code_3_str;

        private String code_2_str;

        private String code_1_str;


        public String getIndustry_agent_name() {
            return industry_agent_name;
        }

        public void setIndustry_agent_name(String industry_agent_name) {
            this.industry_agent_name = industry_agent_name;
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

        public List<CustomerBean> getCustomer_relegation_list_new() {
            return customer_relegation_list_new;
        }

        public void setCustomer_relegation_list_new(List<CustomerBean> customer_relegation_list_new) {
            this.customer_relegation_list_new = customer_relegation_list_new;
        }

        public String getConcrete_industry() {
            return concrete_industry;
        }

        public void setConcrete_industry(String concrete_industry) {
            this.concrete_industry = concrete_industry;
        }

        public String getWeixin_nick() {
            return weixin_nick;
        }

        public void setWeixin_nick(String weixin_nick) {
            this.weixin_nick = weixin_nick;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getAgent_phone() {
            return agent_phone;
        }

        public void setAgent_phone(String agent_phone) {
            this.agent_phone = agent_phone;
        }

        public int getReferrer_source() {
            return referrer_source;
        }

        public void setReferrer_source(int referrer_source) {
            this.referrer_source = referrer_source;
        }

        public String getUser_inviter_phone() {
            return user_inviter_phone;
        }

        public void setUser_inviter_phone(String user_inviter_phone) {
            this.user_inviter_phone = user_inviter_phone;
        }

        public String getUser_inviter_id() {
            return user_inviter_id;
        }

        public void setUser_inviter_id(String user_inviter_id) {
            this.user_inviter_id = user_inviter_id;
        }


        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRegistration_time() {
            return registration_time;
        }

        public void setRegistration_time(String registration_time) {
            this.registration_time = registration_time;
        }

        public String getFirst_login_time() {
            return first_login_time;
        }

        public void setFirst_login_time(String first_login_time) {
            this.first_login_time = first_login_time;
        }

        public int getSource_intro() {
            return source_intro;
        }

        public void setSource_intro(int source_intro) {
            this.source_intro = source_intro;
        }

        public List<CustomerBean> getCustomer_relegation_list() {
            return customer_relegation_list;
        }

        public void setCustomer_relegation_list(List<CustomerBean> customer_relegation_list) {
            this.customer_relegation_list = customer_relegation_list;
        }

        /**
         * This is not the same type as ClientInfo.StartBean.CustomerBean despite the shared simple
         * name. It has only site_name, agent_name and agent_phone, with no site or agent id, so
         * lists of the two types cannot be assigned to each other.
         */
        public static class CustomerBean implements Serializable{

            private String site_name;

            private String agent_name;
            private String agent_phone;

            public String getSite_name() {
                return site_name;
            }

            public String getAgent_name() {
                return agent_name;
            }

            public String getAgent_phone() {
                return agent_phone;
            }

            public void setSite_name(String site_name) {
                this.site_name = site_name;
            }

            public void setAgent_name(String agent_name) {
                this.agent_name = agent_name;
            }

            public void setAgent_phone(String agent_phone) {
                this.agent_phone = agent_phone;
            }
        }
    }
}
