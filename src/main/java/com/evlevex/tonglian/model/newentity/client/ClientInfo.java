/*
 * Wraps one StartBean under the field start, which carries a client's profile and demand data. It
 * holds identity and contact fields, region and demand text, referral data, agent assignments and
 * a list of CustomerBean entries. All classes are plain holders whose setters store the given
 * value or reference and whose getters return it unchanged. Only CustomerBean implements
 * Serializable; ClientInfo and StartBean do not. start and every String or List field are null
 * until set, and every int field reads 0, so an unset value and a real 0 look the same.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;
import java.util.List;

public class ClientInfo {

    /**
     * Null until setStart is called, so getStart() needs a null check before its fields are read.
     */
    private StartBean start;

    public StartBean getStart() {
        return start;
    }

    public void setStart(StartBean start) {
        this.start = start;
    }

    public static class StartBean {
        /**
         * agent_id is an int while agents is a String, and the class keeps them independently and
         * derives neither from the other.
         */
        private int agent_id;
        private String agents;
        private String province;
        private String city;
        private String disc;
        private int entrust_type;
        private String create_time;
        /**
         * industry_type, price_demand and area_demand are text, so the caller must parse any
         * numeric range inside them.
         */
        private String industry_type;
        private String price_demand;
        private String area_demand;
        private int user_id;
        /**
         * An integer code, and this class does not define which values mean what.
         */
        private int sex;
        /**
         * A single String rather than a list, and this class neither splits it nor defines a
         * separator. It is not kept in step with the site_id values in customer_relegation_list.
         */
        private String site_ids;
        private int source;
        private int user_label;
        /**
         * user_name, user_nick and weixin_nick are three independent name strings, and none is
         * filled from another here.
         */
        private String user_name;
        private String user_nick;
        /**
         * Plain text with no format check in this class.
         */
        private String user_phone;
        /**
         * Referral data is split across referrer_user as text, referrer_id as an int and
         * referrer_source as an int code, and each is set on its own.
         */
        private String referrer_user;
        private int referrer_id;
        private int referrer_source;
        private String weixin_nick;
        private String concrete_industry;
        private String business_disc;//业态描述
        private String business_data;//业态下拉
        /**
         * Unlike the int ids in this class, business_id is a String, so compare it as text.
         */
        private String business_id;//业态id
        /**
         * source_intro and source are separate int codes.
         */
        private int source_intro;
        private int vip;
        /**
         * Null until set, and its elements are the Serializable CustomerBean nested below.
         */
        private List<CustomerBean> customer_relegation_list;

        /**
         * is_natural_gas and user_status are ints with no validation here.
         */
        private int is_natural_gas;
        private int user_status;

        public String getBusiness_disc() {
            return business_disc;
        }

        public void setBusiness_disc(String business_disc) {
            this.business_disc = business_disc;
        }

        public String getBusiness_data() {
            return business_data;
        }

        public void setBusiness_data(String business_data) {
            this.business_data = business_data;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public int getIs_natural_gas() {
            return is_natural_gas;
        }

        public void setIs_natural_gas(int is_natural_gas) {
            this.is_natural_gas = is_natural_gas;
        }

        /**
         * These fields have no initializers, so placing them between methods has no effect
         * compared with declaring them at the top.
         */
        private int code_1;
        private int code_2;
        /**
         * Each code_N int has a code_N_str counterpart below. Setting one never updates the other,
         * so the two can disagree.
         */
        private int code_3;
        /**
         * One of three separate agent ids in this class, alongside agent_id and industry_agent_id,
         * and none is derived from another.
         */
        private int ascription_agent_id;

        /**
         * is_join is an int, and join_agent_name is stored independently of it.
         */
        private int is_join;
        private String join_agent_name;

        /**
         * industry_agent_id and industry_agent_name are set separately, so nothing keeps the id
         * and the name matching.
         */
        private int industry_agent_id;

        private String industry_agent_name;

        public int getIndustry_agent_id() {
            return industry_agent_id;
        }

        public void setIndustry_agent_id(int industry_agent_id) {
            this.industry_agent_id = industry_agent_id;
        }

        public String getIndustry_agent_name() {
            return industry_agent_name;
        }

        public void setIndustry_agent_name(String industry_agent_name) {
            this.industry_agent_name = industry_agent_name;
        }

        /**
         * Text counterparts of code_3, code_2 and code_1.
         */
        private String code_3_str;

        private String code_2_str;

        private String code_1_str;

        public int getCode_1() {
            return code_1;
        }

        public void setCode_1(int code_1) {
            this.code_1 = code_1;
        }

        public int getCode_2() {
            return code_2;
        }

        public void setCode_2(int code_2) {
            this.code_2 = code_2;
        }

        public int getCode_3() {
            return code_3;
        }

        public void setCode_3(int code_3) {
            this.code_3 = code_3;
        }

        public int getAscription_agent_id() {
            return ascription_agent_id;
        }

        public void setAscription_agent_id(int ascription_agent_id) {
            this.ascription_agent_id = ascription_agent_id;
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

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<CustomerBean> getCustomer_relegation_list() {
            return customer_relegation_list;
        }

        public void setCustomer_relegation_list(List<CustomerBean> customer_relegation_list) {
            this.customer_relegation_list = customer_relegation_list;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getSite_ids() {
            return site_ids;
        }

        public void setSite_ids(String site_ids) {
            this.site_ids = site_ids;
        }

        public int getSource_intro() {
            return source_intro;
        }

        public void setSource_intro(int source_intro) {
            this.source_intro = source_intro;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getReferrer_user() {
            return referrer_user;
        }

        public void setReferrer_user(String referrer_user) {
            this.referrer_user = referrer_user;
        }

        public int getReferrer_id() {
            return referrer_id;
        }

        public void setReferrer_id(int referrer_id) {
            this.referrer_id = referrer_id;
        }

        public int getReferrer_source() {
            return referrer_source;
        }

        public void setReferrer_source(int referrer_source) {
            this.referrer_source = referrer_source;
        }

        public int getUser_label() {
            return user_label;
        }

        public void setUser_label(int user_label) {
            this.user_label = user_label;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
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

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAgents() {
            return agents;
        }

        public void setAgents(String agents) {
            this.agents = agents;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDisc() {
            return disc;
        }

        public void setDisc(String disc) {
            this.disc = disc;
        }

        public int getEntrust_type() {
            return entrust_type;
        }

        public void setEntrust_type(int entrust_type) {
            this.entrust_type = entrust_type;
        }


        public String getWeixin_nick() {
            return weixin_nick;
        }

        public void setWeixin_nick(String weixin_nick) {
            this.weixin_nick = weixin_nick;
        }

        public String getConcrete_industry() {
            return concrete_industry;
        }

        public void setConcrete_industry(String concrete_industry) {
            this.concrete_industry = concrete_industry;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        /**
         * Serializable, unlike its enclosing classes. It differs from ClientDetailMessageBean's
         * CustomerBean of the same simple name by also carrying site_id and agent_id.
         */
        public static class CustomerBean implements Serializable {

            /**
             * site_id is an int for each entry, while StartBean holds its site ids as one String
             * in site_ids.
             */
            private int site_id;

            public int getSite_id() {
                return site_id;
            }

            public void setSite_id(int site_id) {
                this.site_id = site_id;
            }

            private int agent_id;
            private String site_name;
            private String agent_name;
            private String agent_phone;

            public int getAgent_id() {

                return agent_id;
            }

            public void setAgent_id(int agent_id) {
                this.agent_id = agent_id;
            }

            public String getSite_name() {
                return site_name;
            }

            public void setSite_name(String site_name) {
                this.site_name = site_name;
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
        }
    }
}
