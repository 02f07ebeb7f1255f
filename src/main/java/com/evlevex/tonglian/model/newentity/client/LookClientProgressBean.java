/*
 * Holds one client-progress record as a flat set of mutable fields with plain getters and setters,
 * plus three nested record types (images, list rows and bargain rows) that the outer record keeps
 * in lists. Nothing here computes or validates values: each setter stores its argument as given
 * and each getter returns the stored field, so list references are shared with callers rather than
 * copied. The outer class and all nested classes implement Serializable, so a record and the rows
 * in its lists can pass through Java serialization together. Amounts and times are kept as
 * Strings, and several ids and codes change between String and int depending on which class holds
 * them.
 */
package com.evlevex.tonglian.model.newentity.client;

import java.io.Serializable;
import java.util.List;

/**
 * One instance carries every field any progress view may use, so for a given record many fields
 * stay at their defaults: null for String and List fields, 0 for int fields. No constructor is
 * declared, so the implicit no-argument one is used and the bean is filled field by field through
 * setters. Nothing enforces which fields belong together or the order in which they are set.
 */
public class LookClientProgressBean implements Serializable{
    /**
     * Like every int field here, house_id reads as 0 until set, so a getter result of 0 cannot be
     * told apart from a stored id of 0. Callers that need to detect absence can do so only by
     * treating 0 as absent.
     */
    private int house_id;//房源id
    /**
     * String fields such as this one stay null until a setter runs, and their getters then return
     * null, so callers that display or compare these values must handle null.
     */
    private String video_name;
    private String video_image;
    private int id;
    /**
     * report_id is a String here but an int in ListBargainBean, so moving a value between the
     * outer record and a bargain row needs an explicit conversion. Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String report_id;
    private int order_id;
    /**
     * trade_type, submit_agent_id and role are Strings on the outer record but ints on
     * ListBargainBean. The two shapes are independent, and no code here maps one onto the other.
     */
    private String trade_type;
    private String submit_agent_id;
    /**
     * price, commission, scale and scale_fee are held as text and are never parsed in this class.
     * Any arithmetic or comparison happens in callers, which must parse them and decide how to
     * treat malformed values. For example, new BigDecimal("12.50") parses, while new
     * BigDecimal("abc") throws NumberFormatException.
     */
    private String price;
    private String commission;
    private String role;
    /**
     * agent_id is a String here, while ListBean and ListBargainBean store agent_id as int. The
     * same name carries a different type depending on which class a value comes from.
     */
    private String agent_id;
    private String scale;
    private String scale_fee;
    /**
     * create_time and the later update_time are plain text with no format rule kept here. This
     * class does no parsing or ordering of times.
     */
    private String create_time;
    private String step_name;
    private String reception_id;
    private String reception_name;
    private String order_no;
    private String march_in_remark;
    private String march_in_img;
    private String march_in_area;
    private String agent_name;
    private String refund_money;
    /**
     * status is an int, so an unset status and a status of 0 look the same. This class attaches no
     * meaning to any status value and accepts any int.
     */
    private int status;
    private String name;
    private String bank;
    private String card_no;
    private String remark;
    private String remark_img;
    private int report_agent_id;
    private String report_agent_name;
    private String report_agent_phone;
    /**
     * paylog_id, pay_log_id and new_paylog_id are three separate int fields with their own
     * accessors. Setting one leaves the others untouched, so code must use the accessor whose name
     * matches the field it means to read or write.
     */
    private int paylog_id;//汇款id
    private String report_store_id;
    private String user_id;
    private String user_phone;
    private String user_name;
    private String vehicle;
    private String intro;
    private String predict_see_time;
    private String house_title;
    private String user_type;//客户性质
    private String decision_maker;
    private String industry_type;
    private String area_requirement;
    private String price_requirement;
    private String province;
    private String city;
    private String district;
    private String business_area;
    private String explain;
    private String explain_img;
    private int type;
    /**
     * pay_type is a String on the outer record but an int on ListBean. The record-level type and
     * each row's type need conversion before they can be compared.
     */
    private String pay_type;
    private String house_number;
    /**
     * img, list and list_array are null until their setters run, so callers that iterate them must
     * check for null first. An unset list and an empty list are different states here.
     */
    private List<ImgBean> img;
    private List<ListBean> list;
    private int bargain_id;
    private String upload_name;
    /**
     * pay_log_voucher_id and the later pay_log_voucher_status are stored separately, and neither
     * setter changes the other.
     */
    private int pay_log_voucher_id;//汇款凭证id
    private int audit_level;//判断是否属于总部跟加
    private int audit_id;//认购跟进id
    private String audit_name;//审核记录下一步操作
    private String update_time;
    /**
     * money holds text, like the other amounts. real_money, refund_money and invoice_money are
     * separate fields, and none of them is derived from another in this class.
     */
    private String money;//认筹金额
    private String estimated_receipt_date;//认筹日期
    private String operation_name;//认筹操作人
    private int operation_id;
    private String img_name;
    private String last_transfer_time;//回款时间
    private String invoice_money;//发票金额
    /**
     * invoice_type is an int code stored as given. Its values carry no meaning inside this class.
     */
    private int invoice_type;//发票类型
    private int new_paylog_id;
    private String internal_address;//内场地址
    private int source;
    private String real_money;
    private String store_name;
    private String district_name;
    private String phone;
    private String area_detail;
    private String img_path;

    /**
     * is_open is a String here but an int in ListBargainBean, so the same flag name needs
     * conversion when moving a value between the record and its bargain rows.
     */
    private String is_open;
    private String income_time;
    private int pay_log_voucher_status;
    public int getPay_log_voucher_status() {
        return pay_log_voucher_status;
    }

    public void setPay_log_voucher_status(int pay_log_voucher_status) {
        this.pay_log_voucher_status = pay_log_voucher_status;
    }
    public String getIncome_time() {
        return income_time;
    }

    public void setIncome_time(String income_time) {
        this.income_time = income_time;
    }
    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }
    public String getEstimated_receipt_date() {
        return estimated_receipt_date;
    }

    public void setEstimated_receipt_date(String estimated_receipt_date) {
        this.estimated_receipt_date = estimated_receipt_date;
    }
    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
    public String getInternal_address() {
        return internal_address;
    }

    public void setInternal_address(String internal_address) {
        this.internal_address = internal_address;
    }
    public int getNew_paylog_id() {
        return new_paylog_id;
    }

    public void setNew_paylog_id(int new_paylog_id) {
        this.new_paylog_id = new_paylog_id;
    }

    /**
     * Returns paylog_id, not pay_log_id. The two getters differ only by an underscore and read
     * different fields.
     */
    public int getPaylog_id() {
        return paylog_id;
    }

    public void setPaylog_id(int paylog_id) {
        this.paylog_id = paylog_id;
    }

    /**
     * Reads pay_log_id, which is declared just below these accessors. Java lets members be used
     * before their textual declaration, so that position has no effect on behaviour.
     */
    public int getPay_log_id() {
        return pay_log_id;
    }

    public void setPay_log_id(int pay_log_id) {
        this.pay_log_id = pay_log_id;
    }

    private int pay_log_id;
    public String getOperation_name() {
        return operation_name;
    }

    public void setOperation_name(String operation_name) {
        this.operation_name = operation_name;
    }

    public int getOperation_id() {
        return operation_id;
    }

    public void setOperation_id(int operation_id) {
        this.operation_id = operation_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }
    /**
     * list_array is the single backing field for two accessor pairs, getList_array/setList_array
     * and getListBargain/setListBargain. A write through either pair is visible through both.
     */
    private List<ListBargainBean> list_array;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    /**
     * Returns the same list reference as getListBargain. For example, after setListBargain(rows),
     * getList_array() == rows is true.
     */
    public List<ListBargainBean> getList_array() {
        return  list_array;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show through this bean.
     */
    public void setList_array(List<ListBargainBean> list_array) {
        this.list_array = list_array;
    }
    /**
     * submit_agent_name is declared mid-class, which has no effect on access or serialization.
     * Unlike submit_agent_id, it is not printed by toString.
     */
    private String submit_agent_name;//提交人姓名

    public String getSubmit_agent_name() {
        return submit_agent_name;
    }

    public void setSubmit_agent_name(String submit_agent_name) {
        this.submit_agent_name = submit_agent_name;
    }

    public String getArea_detail() {
        return area_detail;
    }

    public void setArea_detail(String area_detail) {
        this.area_detail = area_detail;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
    public int getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(int invoice_type) {
        this.invoice_type = invoice_type;
    }
    public String getInvoice_money() {
        return invoice_money;
    }

    public void setInvoice_money(String invoice_money) {
        this.invoice_money = invoice_money;
    }
    public String getLast_transfer_time() {
        return last_transfer_time;
    }

    public void setLast_transfer_time(String last_transfer_time) {
        this.last_transfer_time = last_transfer_time;
    }
    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public int getPay_log_voucher_id() {
        return pay_log_voucher_id;
    }

    public void setPay_log_voucher_id(int pay_log_voucher_id) {
        this.pay_log_voucher_id = pay_log_voucher_id;
    }
    public String getUpload_name() {
        return upload_name;
    }

    public void setUpload_name(String upload_name) {
        this.upload_name = upload_name;
    }
    /**
     * old_estimated_receipt_date is held apart from estimated_receipt_date. Neither setter touches
     * the other field, so keeping the earlier value when the date changes is left to callers.
     */
    public String getOld_estimated_receipt_date() {
        return old_estimated_receipt_date;
    }

    public void setOld_estimated_receipt_date(String old_estimated_receipt_date) {
        this.old_estimated_receipt_date = old_estimated_receipt_date;
    }

    /**
     * content is not printed by toString and has no use in this class beyond its accessors.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    private String content;
    private String old_estimated_receipt_date;//点击修改之前的实际认筹日期
    /**
     * company_agent_id is a String, like the outer agent_id and unlike the int agent ids on the
     * nested rows.
     */
    public String getCompany_agent_id() {
        return company_agent_id;
    }

    public void setCompany_agent_id(String company_agent_id) {
        this.company_agent_id = company_agent_id;
    }

    public String getCompany_agent_name() {
        return company_agent_name;
    }

    public void setCompany_agent_name(String company_agent_name) {
        this.company_agent_name = company_agent_name;
    }

    private  String company_agent_id;//总经理id
    private  String company_agent_name;//总经理姓名

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }
    /**
     * Returns the stored list itself, so adding or removing images through the returned list
     * changes this bean's state.
     */
    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    /**
     * transfer_img exists both here, as a single String, and on each ListBean row. The
     * record-level value and the row values are not linked.
     */
    private String transfer_img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getSubmit_agent_id() {
        return submit_agent_id;
    }

    public void setSubmit_agent_id(String submit_agent_id) {
        this.submit_agent_id = submit_agent_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getScale_fee() {
        return scale_fee;
    }

    public void setScale_fee(String scale_fee) {
        this.scale_fee = scale_fee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getReception_id() {
        return reception_id;
    }

    public void setReception_id(String reception_id) {
        this.reception_id = reception_id;
    }

    public String getReception_name() {
        return reception_name;
    }

    public void setReception_name(String reception_name) {
        this.reception_name = reception_name;
    }

    public String getMarch_in_remark() {
        return march_in_remark;
    }

    public void setMarch_in_remark(String march_in_remark) {
        this.march_in_remark = march_in_remark;
    }

    public String getMarch_in_img() {
        return march_in_img;
    }

    public void setMarch_in_img(String march_in_img) {
        this.march_in_img = march_in_img;
    }

    public String getMarch_in_area() {
        return march_in_area;
    }

    public void setMarch_in_area(String march_in_area) {
        this.march_in_area = march_in_area;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark_img() {
        return remark_img;
    }

    public void setRemark_img(String remark_img) {
        this.remark_img = remark_img;
    }

    public int getReport_agent_id() {
        return report_agent_id;
    }

    public void setReport_agent_id(int report_agent_id) {
        this.report_agent_id = report_agent_id;
    }

    public String getReport_agent_name() {
        return report_agent_name;
    }

    public void setReport_agent_name(String report_agent_name) {
        this.report_agent_name = report_agent_name;
    }

    public String getReport_agent_phone() {
        return report_agent_phone;
    }

    public void setReport_agent_phone(String report_agent_phone) {
        this.report_agent_phone = report_agent_phone;
    }

    public String getReport_store_id() {
        return report_store_id;
    }

    public void setReport_store_id(String report_store_id) {
        this.report_store_id = report_store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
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

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPredict_see_time() {
        return predict_see_time;
    }

    public void setPredict_see_time(String predict_see_time) {
        this.predict_see_time = predict_see_time;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getDecision_maker() {
        return decision_maker;
    }

    public void setDecision_maker(String decision_maker) {
        this.decision_maker = decision_maker;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getArea_requirement() {
        return area_requirement;
    }

    public void setArea_requirement(String area_requirement) {
        this.area_requirement = area_requirement;
    }

    public String getPrice_requirement() {
        return price_requirement;
    }

    public void setPrice_requirement(String price_requirement) {
        this.price_requirement = price_requirement;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBusiness_area() {
        return business_area;
    }

    public void setBusiness_area(String business_area) {
        this.business_area = business_area;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExplain_img() {
        return explain_img;
    }

    public void setExplain_img(String explain_img) {
        this.explain_img = explain_img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getTransfer_img() {
        return transfer_img;
    }

    public void setTransfer_img(String transfer_img) {
        this.transfer_img = transfer_img;
    }

    @Override
    public String toString() {
        // Builds a debug string from a fixed subset of fields, starting at id. The lists, video,
        // audit, invoice, voucher fields and others declared outside this set are left out, and a
        // new field appears here only if appended by hand. Every value, ints included, is wrapped
        // in single quotes, and a null String prints as the text null. With id 5 and no report_id
        // set, the output begins LookClientProgressBean{id='5', report_id='null'. Contact and bank
        // fields such as user_phone and card_no are part of the output.
        return "LookClientProgressBean{" +
                "id='" + id + '\'' +
                ", report_id='" + report_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", submit_agent_id='" + submit_agent_id + '\'' +
                ", price='" + price + '\'' +
                ", commission='" + commission + '\'' +
                ", role='" + role + '\'' +
                ", agent_id='" + agent_id + '\'' +
                ", scale='" + scale + '\'' +
                ", scale_fee='" + scale_fee + '\'' +
                ", create_time='" + create_time + '\'' +
                ", step_name='" + step_name + '\'' +
                ", reception_id='" + reception_id + '\'' +
                ", reception_name='" + reception_name + '\'' +
                ", order_no='" + order_no + '\'' +
                ", march_in_remark='" + march_in_remark + '\'' +
                ", march_in_img='" + march_in_img + '\'' +
                ", march_in_area='" + march_in_area + '\'' +
                ", agent_name='" + agent_name + '\'' +
                ", refund_money='" + refund_money + '\'' +
                ", status='" + status + '\'' +
                ", name='" + name + '\'' +
                ", bank='" + bank + '\'' +
                ", card_no='" + card_no + '\'' +
                ", remark='" + remark + '\'' +
                ", remark_img='" + remark_img + '\'' +
                ", report_agent_id='" + report_agent_id + '\'' +
                ", report_agent_name='" + report_agent_name + '\'' +
                ", report_agent_phone='" + report_agent_phone + '\'' +
                ", report_store_id='" + report_store_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_name='" + user_name + '\'' +
                ", vehicle='" + vehicle + '\'' +
                ", intro='" + intro + '\'' +
                ", predict_see_time='" + predict_see_time + '\'' +
                ", house_title='" + house_title + '\'' +
                ", user_type='" + user_type + '\'' +
                ", decision_maker='" + decision_maker + '\'' +
                ", industry_type='" + industry_type + '\'' +
                ", area_requirement='" + area_requirement + '\'' +
                ", price_requirement='" + price_requirement + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", business_area='" + business_area + '\'' +
                ", explain='" + explain + '\'' +
                ", explain_img='" + explain_img + '\'' +
                ", type='" + type + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", money='" + money + '\'' +
                ", house_number='" + house_number + '\'' +
                ", transfer_img='" + transfer_img + '\'' +
                '}';
    }

    /**
     * Returns the row list as stored, or null if setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Works the same as getList_array: it reads the same list_array field.
     */
    public List<ListBargainBean> getListBargain() {
        return list_array;
    }

    /**
     * Writes list_array, replacing whatever setList_array stored before, and the reverse also
     * holds.
     */
    public void setListBargain(List<ListBargainBean> list_array) {
        this.list_array = list_array;
    }

    /**
     * audit_level, audit_id and audit_name are stored independently. This class does not check
     * that an audit id accompanies a level or a name.
     */
    public int getAudit_level() {
        return audit_level;
    }

    public void setAudit_level(int audit_level) {
        this.audit_level = audit_level;
    }

    public int getAudit_id() {
        return audit_id;
    }

    public void setAudit_id(int audit_id) {
        this.audit_id = audit_id;
    }

    public String getAudit_name() {
        return audit_name;
    }

    public void setAudit_name(String audit_name) {
        this.audit_name = audit_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * ImgBean is one entry of the img list: an int id, 0 when unset, and an img_name String. It
     * implements Serializable so the outer record's img list can be serialized with it. A list
     * holding non-serializable elements would make serialization throw NotSerializableException.
     */
    public static class ImgBean implements Serializable{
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

    /**
     * ListBean is one row of the outer list field, carrying amounts, times and ids for that row.
     * Several names repeat outer fields with different types: agent_id and pay_type are ints here,
     * while the outer record stores them as Strings. Being a static nested class, it holds no
     * reference to an outer instance, so rows can be created and serialized on their own.
     */
    public static class ListBean implements Serializable{
        /**
         * pay_status is an int code separate from the outer pay_log_voucher_status. Nothing here
         * keeps the two in step.
         */
        private int pay_status;
        private String income_time;
        private int id;
        private String order_no;
        /**
         * father_id is a plain int with no lookup in this class. A value of 0 means it was never
         * set or was set to 0.
         */
        private int father_id;
        private int order_id;
        private int agent_id;
        private String agent_name;
        private int type;
        /**
         * pay_type is an int here, while the outer record's pay_type is a String.
         */
        private int pay_type;
        /**
         * money and real_money are both text and are not compared or reconciled in this class.
         */
        private String money;
        private String house_number;
        private String industry_type;
        private String remark;
        /**
         * is_dividend is an int, so any yes/no reading of it is a convention of the callers. The
         * class accepts any int value.
         */
        private int is_dividend;//是否分成
        private String receipt_number;
        private String transfer_img;
        private String real_money;
        private String last_transfer_time;//回款时间
        private String transfer_name;

        /**
         * source shares only its name with the outer int source. Row and record values are set
         * independently.
         */
        private int source;
        private String create_time;
        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getIncome_time() {

            return income_time;
        }

        public void setIncome_time(String income_time) {
            this.income_time = income_time;
        }
        public String getReceipt_number() {
            return receipt_number;
        }

        public void setReceipt_number(String receipt_number) {
            this.receipt_number = receipt_number;
        }
        public String getTransfer_name() {
            return transfer_name;
        }

        public void setTransfer_name(String transfer_name) {
            this.transfer_name = transfer_name;
        }


        public int getIs_dividend() {
            return is_dividend;
        }

        public void setIs_dividend(int is_dividend) {
            this.is_dividend = is_dividend;
        }
        public String getLast_transfer_time() {
            return last_transfer_time;
        }

        public void setLast_transfer_time(String last_transfer_time) {
            this.last_transfer_time = last_transfer_time;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
        public int getFather_id() {
            return father_id;
        }

        public void setFather_id(int father_id) {
            this.father_id = father_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public String getIndustry_type() {
            return industry_type;
        }

        public void setIndustry_type(String industry_type) {
            this.industry_type = industry_type;
        }
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
        public String getTransfer_img() {
            return transfer_img;
        }

        public void setTransfer_img(String transfer_img) {
            this.transfer_img = transfer_img;
        }
        public String getReal_money() {
            return real_money;
        }

        public void setReal_money(String real_money) {
            this.real_money = real_money;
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
    }

    /**
     * ListBargainBean is one row of list_array. Unlike the outer record, it stores report_id,
     * trade_type, submit_agent_id, role, agent_id and is_open as ints. Like ListBean, it is static
     * and Serializable, so rows travel with the outer record through serialization.
     */
    public static class ListBargainBean implements Serializable{
        /**
         * is_commission is an int flag accepted as given. The class does not restrict it to
         * particular values.
         */
        private int is_commission;
        private int id;
        private int father_id;
        private int order_id;
        private int agent_id;
        private String house_number;
        /**
         * This int is_open is the counterpart of the outer String is_open.
         */
        private int is_open;
        private int report_id;
        private int trade_type;
        private int submit_agent_id;
        private int role;
        private String name;
        private String phone;
        private String create_time;
        private String submit_agent_name;
        /**
         * price, commission, scale and scale_fee stay text here, as on the outer record, so any
         * numeric work on a row's amounts needs parsing in callers.
         */
        private String price;
        private String industry_type;
        private String commission;
        private String scale;
        private String scale_fee;
        /**
         * Each row carries its own estimated_receipt_date. It is not linked to the outer
         * estimated_receipt_date or to old_estimated_receipt_date.
         */
        private String estimated_receipt_date;//实际认筹时间
        public int getIs_commission() {
            return is_commission;
        }

        public void setIs_commission(int is_commission) {
            this.is_commission = is_commission;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getFather_id() {
            return father_id;
        }

        public void setFather_id(int father_id) {
            this.father_id = father_id;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getReport_id() {
            return report_id;
        }

        public void setReport_id(int report_id) {
            this.report_id = report_id;
        }


        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }
        public int getSubmit_agent_id() {
            return submit_agent_id;
        }

        public void setSubmit_agent_id(int submit_agent_id) {
            this.submit_agent_id = submit_agent_id;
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
        public String getSubmit_agent_name() {
            return submit_agent_name;
        }

        public void setSubmit_agent_name(String submit_agent_name) {
            this.submit_agent_name = submit_agent_name;
        }
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
        public int getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(int agent_id) {
            this.agent_id = agent_id;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }
        public String getScale_fee() {
            return scale_fee;
        }

        public void setScale_fee(String scale_fee) {
            this.scale_fee = scale_fee;
        }
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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
    }
}
