/*
 * Holds one bargain detail record as a tree of plain Serializable beans. The outer bean links a
 * single BargainInfoDTO, lists of CentCommissionDTO and Taxes rows, and a single PushUserDTO, and
 * the nested types repeat that pattern for income entries, images and per-row info lists. Every
 * member is a field with a getter and setter that store and return the reference as given, with no
 * checks. Unset lists and objects stay null and unset ints read 0. Money, rates and times are held
 * as String and are never parsed or summed anywhere in these classes.
 */
package com.evlevex.tonglian.model.newentity.home;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java serialization computes one
 * from each class's shape. Adding, removing or renaming a field changes that class's UID, and
 * streams written with the old shape then fail to read back.
 */
public class BargainDetailBean implements Serializable {

    /**
     * The single deal record. The getter returns this same object, so edits made through it change
     * this bean.
     */
    private BargainInfoDTO bargainInfo;
    /**
     * Per-agent commission rows, stored as passed rather than copied. The list stays null until
     * setCent_commission runs, so callers that iterate it need a null check first.
     */
    private List<CentCommissionDTO> cent_commission;
    /**
     * Tax groups, each with its own date, total and detail rows. Like the other lists, this is
     * null until set.
     */
    private List<Taxes> taxes;
    /**
     * The single pushing-user record. It is null until set, so chained calls such as
     * getPush_user().getUser_phone() throw NullPointerException on a bean that was never given
     * one.
     */
    private PushUserDTO push_user;

    public BargainInfoDTO getBargainInfo() {
        return bargainInfo;
    }

    public void setBargainInfo(BargainInfoDTO bargainInfo) {
        this.bargainInfo = bargainInfo;
    }

    public List<CentCommissionDTO> getCent_commission() {
        return cent_commission;
    }

    public void setCent_commission(List<CentCommissionDTO> cent_commission) {
        this.cent_commission = cent_commission;
    }

    public List<Taxes> getTaxes() {
        return taxes;
    }

    public void setTaxes(List<Taxes> taxes) {
        this.taxes = taxes;
    }

    public PushUserDTO getPush_user() {
        return push_user;
    }

    public void setPush_user(PushUserDTO push_user) {
        this.push_user = push_user;
    }

    /**
     * Flat deal record. Ids, flags and codes are int and read 0 when absent, while price,
     * commission, dates and names are String and may be null. A caller that compares two prices
     * must parse them, because as text "90" sorts after "100".
     */
    public static class BargainInfoDTO implements Serializable {

        private int id;
        private String house_number;
        /**
         * Held independently of PushUserDTO.order_id; nothing in these classes keeps the two
         * equal.
         */
        private int order_id;
        private String account_time;
        private int account_statement;
        private int father_id;
        private int is_open;
        private int trade_type;
        /**
         * Kept as text exactly as set, for example "1200.50", with no rounding or validation.
         */
        private String price;
        private String industry_type;
        private String estimated_receipt_date;
        /**
         * commission, user_commission and landlord_commission are three separate strings. None is
         * computed from the others, so setting one leaves the rest unchanged.
         */
        private String commission;
        private int house_id;
        private String internal_title;
        private String internal_address;
        private int user_id;
        private String user_phone;
        private String user_name;
        /**
         * status and status_1 are two separate ints. Setting either one leaves the other as it
         * was.
         */
        private int status;
        private String content;
        private String remark;
        private String push_type;
        private String push_rebates_id;
        private String push_rebates_name;
        private int is_back_out; //是否已经撤销  0:否  1:是
        /**
         * Income entries for the deal. This is null until set, and the getter hands back the
         * stored list itself.
         */
        private List<RealIncomeDTO> realIncome;
        /**
         * Image entries for the deal, stored and returned as the same list reference.
         */
        private List<ImageArr> img_arr;
        private int status_1;
        private String user_commission;
        private String landlord_commission;
        private int account_type;

        public int getAccount_type() {
            return account_type;
        }

        public void setAccount_type(int account_type) {
            this.account_type = account_type;
        }

        public int getStatus_1() {
            return status_1;
        }

        public void setStatus_1(int status_1) {
            this.status_1 = status_1;
        }

        public String getLandlord_commission() {
            return landlord_commission;
        }

        public void setLandlord_commission(String landlord_commission) {
            this.landlord_commission = landlord_commission;
        }

        public String getUser_commission() {
            return user_commission;
        }

        public void setUser_commission(String user_commission) {
            this.user_commission = user_commission;
        }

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

        public String getAccount_time() {
            return account_time;
        }

        public void setAccount_time(String account_time) {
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPush_type() {
            return push_type;
        }

        public void setPush_type(String push_type) {
            this.push_type = push_type;
        }

        public String getPush_rebates_id() {
            return push_rebates_id;
        }

        public void setPush_rebates_id(String push_rebates_id) {
            this.push_rebates_id = push_rebates_id;
        }

        public String getPush_rebates_name() {
            return push_rebates_name;
        }

        public void setPush_rebates_name(String push_rebates_name) {
            this.push_rebates_name = push_rebates_name;
        }

        public List<RealIncomeDTO> getRealIncome() {
            return realIncome;
        }

        public void setRealIncome(List<RealIncomeDTO> realIncome) {
            this.realIncome = realIncome;
        }

        /**
         * A bean whose value was never set returns 0, which under the field's 0/1 meaning reads as
         * not revoked.
         */
        public int getIs_back_out() {
            return is_back_out;
        }

        public void setIs_back_out(int is_back_out) {
            this.is_back_out = is_back_out;
        }

        public List<ImageArr> getImg_arr() {
            return img_arr;
        }

        public void setImg_arr(List<ImageArr> img_arr) {
            this.img_arr = img_arr;
        }

        /**
         * One received-income entry. fee_id is an int that reads 0 when absent, while money and
         * income_time are text kept exactly as set, so "100.00" stays "100.00" rather than
         * becoming a number.
         */
        public static class RealIncomeDTO implements Serializable {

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


        /**
         * One image reference, made of an int id and the stored image name string.
         */
        public static class ImageArr implements Serializable {

            private int id;
            private String img_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg_name() {
                return img_name;
            }

            public void setImg_name(String img_name) {
                this.img_name = img_name;
            }
        }
    }


    /**
     * One commission row for one agent. scale, should_commission and scale_fee are independent
     * strings, none derived from the others here, and info holds the row's detail entries.
     */
    public static class CentCommissionDTO implements Serializable {

        private int id;
        private int agent_id;
        /**
         * An int code that reads 0 when absent. Taxes.InfoDTO has its own role field, and the two
         * are never linked.
         */
        private int role;
        private String scale;
        private String name;
        private String phone;
        private String should_commission;
        private String scale_fee;
        /**
         * Detail entries for this agent's row. This is null until set.
         */
        private List<InfoDTO> info;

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

        public List<InfoDTO> getInfo() {
            return info;
        }

        public void setInfo(List<InfoDTO> info) {
            this.info = info;
        }

        /**
         * Shares its simple name with Taxes.InfoDTO but is a different class. Code that uses both
         * must qualify them as CentCommissionDTO.InfoDTO and Taxes.InfoDTO, and a list of one type
         * cannot hold the other.
         */
        public static class InfoDTO implements Serializable {

            /**
             * real_fee, cash, charity_fund, practical_fee and service_charge are separate strings.
             * No rule here ties them together, for example practical_fee is never computed as
             * real_fee minus service_charge.
             */
            private String real_fee;
            private String create_time;
            private String confirm_date;
            private String cash;
            private String charity_fund;
            private String practical_fee;
            private String service_charge;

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

    /**
     * One tax group. total_fee is stored as given and is not summed from the info rows, so the two
     * can disagree if they are set separately.
     */
    public static class Taxes implements Serializable {

        private String operation_date;
        private String total_fee;
        private List<InfoDTO> info;

        public String getOperation_date() {
            return operation_date;
        }

        public void setOperation_date(String operation_date) {
            this.operation_date = operation_date;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public List<InfoDTO> getInfo() {
            return info;
        }

        public void setInfo(List<InfoDTO> info) {
            this.info = info;
        }

        /**
         * One tax line giving an agent name, a scale and a fee, all held as text, plus an int role
         * that reads 0 when absent.
         */
        public static class InfoDTO implements Serializable {

            private int role;
            private String agent_name;
            private String scale;
            private String fee;

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getAgent_name() {
                return agent_name;
            }

            public void setAgent_name(String agent_name) {
                this.agent_name = agent_name;
            }

            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }
        }
    }

    /**
     * Pushing-user record. Its order_id and user_id are held separately from the same-named fields
     * in BargainInfoDTO.
     */
    public static class PushUserDTO implements Serializable {

        private int id;
        private int user_id;
        private String user_phone;
        private int order_id;
        private String push_fitment_name;
        private String push_certificate_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getPush_fitment_name() {
            return push_fitment_name;
        }

        public void setPush_fitment_name(String push_fitment_name) {
            this.push_fitment_name = push_fitment_name;
        }

        public String getPush_certificate_name() {
            return push_certificate_name;
        }

        public void setPush_certificate_name(String push_certificate_name) {
            this.push_certificate_name = push_certificate_name;
        }
    }
}
