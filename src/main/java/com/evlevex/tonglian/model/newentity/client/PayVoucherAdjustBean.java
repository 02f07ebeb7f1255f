/*
 * Holds a payment voucher adjustment: ids and a voucher type as ints; user, money, bank, office,
 * agent and time values as text; four image strings; and a list of nested source entries. Each
 * source entry carries its own id, money text, three int type codes, a source code and an old pay
 * log id. Unlike PayVoucherBean, neither this class nor its nested class implements Serializable.
 * All members are stored as given, and getters return the same objects that were set.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.util.List;

public class PayVoucherAdjustBean {

    private int id;
    /**
     * pay_id is a single int while pay_log_id_str is text. Nothing here parses that string or
     * checks it against the ids in source_list.
     */
    private int pay_id;
    /**
     * This is held as one string, so any structure inside it is up to the code that builds and
     * reads it.
     */
    private String pay_log_id_str;
    /**
     * voucher_type accepts any int and is 0 until set.
     */
    private int voucher_type;
    private int user_id;
    private String user_name;
    private String user_phone;
    /**
     * Money as text keeps the exact form it was set with, for example "100.00". Adding it to the
     * source_list amounts means parsing each string first.
     */
    private String money;
    private String pay_unit;
    private String pay_reason;
    /**
     * returned_money_blank and blank_no are independent strings, and setting one does not fill the
     * other.
     */
    private String returned_money_blank;
    private String blank_no;
    private String district_name;
    private String office_name;
    private String office_address;
    private String agent_name;
    /**
     * agent_name and check_agent_name are separate fields, so the same name can appear in both.
     */
    private String check_agent_name;
    private String create_time;
    /**
     * img, img_path, voucher_img and notification_img are independent strings. Nothing here
     * derives one from another.
     */
    private String img;
    private String img_path;
    private String voucher_img;
    private String notification_img;
    /**
     * This list is null until set. The getter returns the list itself, so adding entries through
     * it changes this bean.
     */
    private List<SourceListBean> source_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPay_id() {
        return pay_id;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public String getPay_log_id_str() {
        return pay_log_id_str;
    }

    public void setPay_log_id_str(String pay_log_id_str) {
        this.pay_log_id_str = pay_log_id_str;
    }

    public int getVoucher_type() {
        return voucher_type;
    }

    public void setVoucher_type(int voucher_type) {
        this.voucher_type = voucher_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_unit() {
        return pay_unit;
    }

    public void setPay_unit(String pay_unit) {
        this.pay_unit = pay_unit;
    }

    public String getPay_reason() {
        return pay_reason;
    }

    public void setPay_reason(String pay_reason) {
        this.pay_reason = pay_reason;
    }

    public String getReturned_money_blank() {
        return returned_money_blank;
    }

    public void setReturned_money_blank(String returned_money_blank) {
        this.returned_money_blank = returned_money_blank;
    }

    public String getBlank_no() {
        return blank_no;
    }

    public void setBlank_no(String blank_no) {
        this.blank_no = blank_no;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getOffice_name() {
        return office_name;
    }

    public void setOffice_name(String office_name) {
        this.office_name = office_name;
    }

    public String getOffice_address() {
        return office_address;
    }

    public void setOffice_address(String office_address) {
        this.office_address = office_address;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getCheck_agent_name() {
        return check_agent_name;
    }

    public void setCheck_agent_name(String check_agent_name) {
        this.check_agent_name = check_agent_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getVoucher_img() {
        return voucher_img;
    }

    public void setVoucher_img(String voucher_img) {
        this.voucher_img = voucher_img;
    }

    public String getNotification_img() {
        return notification_img;
    }

    public void setNotification_img(String notification_img) {
        this.notification_img = notification_img;
    }

    public List<SourceListBean> getSource_list() {
        return source_list;
    }

    public void setSource_list(List<SourceListBean> source_list) {
        this.source_list = source_list;
    }

    /**
     * Each element repeats the id, money and three type fields of InformInvalidBooks and adds
     * source and old_pay_log_id. The two classes are unrelated types, so converting between them
     * needs a field-by-field copy.
     */
    public static class SourceListBean {

        private int id;
        private String money;
        private int pay_type;
        private int type;
        private int adjustment_type;
        /**
         * source and old_pay_log_id default to 0 and accept any int. Nothing links old_pay_log_id
         * to the outer pay_log_id_str.
         */
        private int source;
        private int old_pay_log_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAdjustment_type() {
            return adjustment_type;
        }

        public void setAdjustment_type(int adjustment_type) {
            this.adjustment_type = adjustment_type;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getOld_pay_log_id() {
            return old_pay_log_id;
        }

        public void setOld_pay_log_id(int old_pay_log_id) {
            this.old_pay_log_id = old_pay_log_id;
        }
    }
}
