/*
 * Combines two nested records: a company that holds only a name, and a user that holds an id, a
 * phone, an agent name and an address. Each is reached through a getter that returns the stored
 * object. Both outer fields are null until set, so callers must check them before reading nested
 * values.
 */
package com.evlevex.tonglian.model.newentity.client;

public class LookBookCompanyInfo {

    private CompanyInfoBean company_info;
    private UserInfoBean user_info;

    public CompanyInfoBean getCompany_info() {
        return company_info;
    }

    public void setCompany_info(CompanyInfoBean company_info) {
        this.company_info = company_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * This static nested class can be built without an outer instance. Its only field, name, is
     * null until set.
     */
    public static class CompanyInfoBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * This class is distinct from ClientPhoneBean.UserInfoBean despite the same simple name, so an
     * import must pick the right one. The two share user_id and user_phone but differ in their
     * other fields.
     */
    public static class UserInfoBean {

        private int user_id;
        private String user_phone;
        private String agent_name;
        private String house_address;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getHouse_address() {
            return house_address;
        }

        public void setHouse_address(String house_address) {
            this.house_address = house_address;
        }
    }
}
