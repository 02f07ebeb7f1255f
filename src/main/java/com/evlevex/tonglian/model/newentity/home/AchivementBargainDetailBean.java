/*
 * Holds a nested, serializable data tree with no logic of its own. At the top are one
 * BargainInfoBean record, a list of CentCommissionBean entries and an untyped taxes list.
 * BargainInfoBean holds its own list of RealIncomeBean rows, and each CentCommissionBean holds a
 * list of InfoBean rows. Every accessor reads or writes its field directly, with no conversion,
 * validation or copying, so callers build the tree through setters and read it back exactly as
 * stored. Amounts, dates and ratios are kept as Strings, so any parsing or arithmetic happens in
 * the caller.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;
import java.util.List;

/**
 * Reference fields stay null until set, so readers must null-check bargainInfo and both lists
 * before iterating. No serialVersionUID is declared, so Java derives one from the class structure,
 * and adding, removing or retyping a field makes previously serialized instances unreadable.
 */
public class AchivementBargainDetailBean implements Serializable{

    private BargainInfoBean bargainInfo;
    private List<CentCommissionBean> cent_commission;
    /**
     * Declared with a wildcard, so elements come back as Object and must be cast before use. Java
     * serialization of the outer object succeeds only if this list and every element in it are
     * Serializable.
     */
    private List<?> taxes;

    public BargainInfoBean getBargainInfo() {
        return bargainInfo;
    }

    public void setBargainInfo(BargainInfoBean bargainInfo) {
        this.bargainInfo = bargainInfo;
    }

    public List<CentCommissionBean> getCent_commission() {
        return cent_commission;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getCent_commission().
     */
    public void setCent_commission(List<CentCommissionBean> cent_commission) {
        this.cent_commission = cent_commission;
    }

    public List<?> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<?> taxes) {
        this.taxes = taxes;
    }

    /**
     * Numeric ids and flags are primitive ints, so a missing value reads as 0 and cannot be told
     * apart from an explicit 0. Text and amount fields read as null when unset.
     */
    public static class BargainInfoBean implements Serializable {

        private int id;
        private String house_number;
        private int order_id;
        /**
         * Typed as Object, so it accepts any value and callers must check its runtime type. As
         * with taxes, it must hold null or a Serializable value for the enclosing object to
         * serialize.
         */
        private Object account_time;
        private int account_statement;
        private int father_id;
        private int is_open;
        private int trade_type;
        /**
         * price and commission are Strings, not numbers, so convert them, for example to
         * BigDecimal, before comparing or summing. Text order differs from numeric order: "9"
         * sorts after "10".
         */
        private String price;
        private String industry_type;
        private String estimated_receipt_date;
        private String commission;
        private int house_id;
        private String internal_title;
        private String internal_address;
        private int user_id;
        private String user_phone;
        private String user_name;
        private int status;
        private int is_back_out;
        /**
         * Each element is a RealIncomeBean, which is itself Serializable, so serializing the tree
         * carries on into these rows.
         */
        private List<RealIncomeBean> realIncome;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public Object getAccount_time() {
            return account_time;
        }

        public void setAccount_time(Object account_time) {
            this.account_time = account_time;
        }

        public int getAccount_statement() {
            return account_statement;
        }

        public void setAccount_statement(int account_statement) {
            this.account_statement = account_statement;
        }

        public int getFather_id() {
            return father_id;
        }

        public void setFather_id(int father_id) {
            this.father_id = father_id;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIndustry_type() {
            return industry_type;
        }

        public void setIndustry_type(String industry_type) {
            this.industry_type = industry_type;
        }

        public String getEstimated_receipt_date() {
            return estimated_receipt_date;
        }

        public void setEstimated_receipt_date(String estimated_receipt_date) {
            this.estimated_receipt_date = estimated_receipt_date;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getInternal_title() {
            return internal_title;
        }

        public void setInternal_title(String internal_title) {
            this.internal_title = internal_title;
        }

        public String getInternal_address() {
            return internal_address;
        }

        public void setInternal_address(String internal_address) {
            this.internal_address = internal_address;
        }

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

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_back_out() {
            return is_back_out;
        }

        public void setIs_back_out(int is_back_out) {
            this.is_back_out = is_back_out;
        }

        public List<RealIncomeBean> getRealIncome() {
            return realIncome;
        }

        public void setRealIncome(List<RealIncomeBean> realIncome) {
            this.realIncome = realIncome;
        }

        /**
         * Static nested, so it can be created without an enclosing BargainInfoBean instance.
         * fee_id defaults to 0, while money and income_time default to null.
         */
        public static class RealIncomeBean implements Serializable {

            private int fee_id;
            private String money;
            private String income_time;

            public int getFee_id() {
                return fee_id;
            }

            public void setFee_id(int fee_id) {
                this.fee_id = fee_id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getIncome_time() {
                return income_time;
            }

            public void setIncome_time(String income_time) {
                this.income_time = income_time;
            }
        }
    }

    /**
     * One instance per element of cent_commission. scale, should_commission and scale_fee are kept
     * as raw Strings, so no relation among them is computed or checked here.
     */
    public static class CentCommissionBean implements Serializable {

        private int id;
        private int agent_id;
        private int role;
        private String scale;
        private String name;
        private String phone;
        private String should_commission;
        private String scale_fee;
        /**
         * Gives a two-level list: each cent_commission entry carries its own info rows, stored by
         * reference like the other lists.
         */
        private List<InfoBean> info;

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

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShould_commission() {
            return should_commission;
        }

        public void setShould_commission(String should_commission) {
            this.should_commission = should_commission;
        }

        public String getScale_fee() {
            return scale_fee;
        }

        public void setScale_fee(String scale_fee) {
            this.scale_fee = scale_fee;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * All seven fields are Strings, so every value, including amounts and dates, reaches
         * callers unparsed and reads as null when not set.
         */
        public static class InfoBean implements Serializable {

            private String real_fee;
            private String create_time;
            private String confirm_date;
            private String cash;
            private String practical_fee;
            private String service_charge;
            private String charity_fund;

            public String getReal_fee() {
                return real_fee;
            }

            public void setReal_fee(String real_fee) {
                this.real_fee = real_fee;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getConfirm_date() {
                return confirm_date;
            }

            public void setConfirm_date(String confirm_date) {
                this.confirm_date = confirm_date;
            }

            /**
             * These accessors do not follow the field declaration order. That has no effect on
             * behaviour or on Java serialization, which matches fields by name.
             */
            public String getCharity_fund() {
                return charity_fund;
            }

            public void setCharity_fund(String charity_fund) {
                this.charity_fund = charity_fund;
            }

            public String getCash() {
                return cash;
            }

            public void setCash(String cash) {
                this.cash = cash;
            }

            public String getPractical_fee() {
                return practical_fee;
            }

            public void setPractical_fee(String practical_fee) {
                this.practical_fee = practical_fee;
            }

            public String getService_charge() {
                return service_charge;
            }

            public void setService_charge(String service_charge) {
                this.service_charge = service_charge;
            }
        }
    }
}
