/*
 * Holds the data of one project for an edit screen as a Serializable bean. Most values are text:
 * titles, addresses, region names and codes, areas, fees, dates and flags. A few are ints, and the
 * rest are lists of image entries and name-phone entries. Fields are read and written through
 * plain getter and setter pairs that neither validate input nor derive one field from another, so
 * callers can fill the bean in any order. The nested SlideShowBean holds one image's file name and
 * save path and is the element type for the cover and the image lists.
 */
package com.evlevex.tonglian.model.newentity.mine;

import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑项目实体类
 */
public class EditProjectBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape.
     * Adding, removing or retyping any field here changes that id, and bytes written before such a
     * change then fail to deserialize. Like every String field below, id stays null until its
     * setter runs.
     */
    private String id;
    /**
     * internal_title and external_title are stored and read independently. No setter copies one
     * into the other, so a caller that wants both filled must set both.
     */
    private String internal_title;
    private String external_title;
    /**
     * The internal and external address pair works the same way as the titles. Each keeps exactly
     * the text it was given, and nothing checks either of them.
     */
    private String internal_address;
    private String external_address;
    /**
     * province, city and disc hold names, while province_code, city_code and disc_code further
     * down hold codes. No setter looks up or updates the matching partner, so after editing a
     * region the caller must set both the name and the code to keep them consistent.
     */
    private String province;
    private String city;
    private String disc;
    private String market_area;
    /**
     * The start and end of the area range are plain text and are not compared. Values such as "80"
     * and "50" are accepted as is, and nothing here parses either one, so any numeric use must
     * parse them and handle empty or non-numeric text itself.
     */
    private String shop_area_start;
    private String shop_area_end;
    private String rent_type;
    /**
     * rent_price, management_fee and slotting_fee are held as text exactly as supplied. No
     * currency, unit or number format is enforced here.
     */
    private String rent_price;
    private String industry_type;
    private String case_manager_phone;
    private String status;
    private String home_page_sort;
    private String shop_type;
    private String shop_sign;
    private String management_fee;
    private String slotting_fee;
    /**
     * Unlike slotting_fee, which is text, this is an int and starts at 0. A bean whose setter was
     * never called therefore reads 0, which looks the same as an explicit 0.
     */
    private int slotting_fee_type;//计算方式
    private String residue_num;
    private String total;
    /**
     * Coordinates are kept as strings and never parsed here. Both longitude and latitude stay null
     * until they are set.
     */
    private String longitude;
    private String latitude;
    /**
     * The is_* fields in this block store whatever text the caller passes in. Nothing converts
     * them to boolean or limits them to a fixed set of values.
     */
    private String is_show;
    private String is_can_records;
    private String is_has_gas;
    private String is_carefully_chosen;
    private String is_exclusive_type;
    private String upload_id;
    private String operation_id;
    private String file_path;
    private String landmark;
    private String code;
    private String case_id;
    /**
     * Both timestamps are free-form strings with no enforced format, and nothing here updates them
     * automatically when other fields change.
     */
    private String update_time;
    private String create_time;
    private String house_id;
    private String fee_rule;
    private String internal_item_advantage;
    private String external_item_advantage;
    private String tiny_brochure_url;
    private String auditorium;
    private String traffic;
    /**
     * The agent start and end times are separate strings. Neither setter checks that the start
     * comes before the end.
     */
    private String agent_start_time;
    private String agent_end_time;
    private String enter_num;
    private String do_business_date;
    private String start_business_date;
    private String opening_date;
    private String sign_rule;
    private String landlord_phone;
    private String agent_data;
    private String agent_dish;
    /**
     * exclusive_ids is a single string, while exclusive_name and exclusive_name_arr below are
     * lists covering related data. All three are set separately, and the bean does not keep them
     * in step.
     */
    private String exclusive_ids;
    private String province_code;
    private String city_code;
    private String disc_code;
    /**
     * cover is the one SlideShowBean held directly, and it is null until set. Because
     * SlideShowBean is itself Serializable, a non-null cover does not block serialization of the
     * outer bean.
     */
    private SlideShowBean cover;

    /**
     * Every list field starts as null rather than empty. Code that reads one must handle null
     * before it iterates.
     */
    private List<String> exclusive_name;
    /**
     * For Java serialization to succeed, the lists held in this block must be serializable along
     * with every element they contain, so a list implementation or element type that is not
     * Serializable makes writing the bean throw.
     */
    private List<ProjectNamePhone> phone;
    private List<SlideShowBean> slide_show;
    private List<SlideShowBean> plan;
    private List<SlideShowBean> exclusive_img;
    /**
     * dish_name holds plain strings, while dish_name_arr holds ProjectNamePhone entries. The two
     * are filled separately and nothing here checks that their sizes or order match.
     */
    private List<String> dish_name;
    /**
     * agents_name and agents_name_arr below form a pair just like the dish_name pair. Neither list
     * is built from the other.
     */
    private List<String> agents_name;//租页代理
    private List<ProjectNamePhone> agents_name_arr;
    private List<ProjectNamePhone> dish_name_arr;
    private List<ProjectNamePhone> exclusive_name_arr;


    private String landlord_remark;
    /**
     * This list is stored apart from the landlord_phone string above. Setting one does not change
     * the other.
     */
    private List<AddFangdongBean> landlord_phone_array;
    /**
     * external_slotting_fee is kept independently of slotting_fee, with no rule relating the two.
     */
    private String external_slotting_fee;
    private String age_limit;//年龄限制
    private String payment_month;//租金交付规则
    /**
     * age_limit, payment_month and deposit_month are text, so any month count has to be parsed by
     * the code that uses it.
     */
    private String deposit_month;//押金月数
    private String area_width;
    private String depth;
    /**
     * The int fields from here down through source start at 0. Their codes are not defined in this
     * class, so callers must agree on what each number means.
     */
    private int electric_quantity;
    private int voltage;
    private int exhaust_fume;
    private int running_water;
    private int downriver;
    private String business_scope;
    private int decoration;
    private int source;
    private String business_name;
    /**
     * business_district_id is an int and starts at 0, while business_name is text. No lookup
     * connects the two.
     */
    private int business_district_id;
    /**
     * Unlike is_show, which is a String, this flag is an int and starts at 0.
     */
    private int is_show_image;//是否显示图片
    private String fit_industry_type;//适合行业
    /**
     * The fields from floor down to other are descriptive text stored exactly as given.
     */
    private String floor;
    private String project_name;//项目名称
    private String rim_mating;//周边配套
    private String section;//位置区段
    private String crowd;//适合人群
    private String other;//其他描述

    /**
     * This getter returns the raw int with no mapping. A value of 0 means either unset or
     * explicitly 0.
     */
    public int getSlotting_fee_type() {
        return slotting_fee_type;
    }

    public void setSlotting_fee_type(int slotting_fee_type) {
        this.slotting_fee_type = slotting_fee_type;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFit_industry_type() {
        return fit_industry_type;
    }

    public void setFit_industry_type(String fit_industry_type) {
        this.fit_industry_type = fit_industry_type;
    }

    /**
     * This getter returns the int exactly as stored, including the default 0 when the setter was
     * never called.
     */
    public int getIs_show_image() {
        return is_show_image;
    }

    public void setIs_show_image(int is_show_image) {
        this.is_show_image = is_show_image;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getRim_mating() {
        return rim_mating;
    }

    public void setRim_mating(String rim_mating) {
        this.rim_mating = rim_mating;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    /**
     * This setter accepts any int, including negatives. The order of the setter and getter in the
     * source has no effect.
     */
    public void setBusiness_district_id(int business_district_id) {
        this.business_district_id = business_district_id;
    }

    public int getBusiness_district_id() {
        return business_district_id;
    }

    public String getArea_width() {
        return area_width;
    }

    public void setArea_width(String area_width) {
        this.area_width = area_width;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public int getElectric_quantity() {
        return electric_quantity;
    }

    public void setElectric_quantity(int electric_quantity) {
        this.electric_quantity = electric_quantity;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getExhaust_fume() {
        return exhaust_fume;
    }

    public void setExhaust_fume(int exhaust_fume) {
        this.exhaust_fume = exhaust_fume;
    }

    public int getRunning_water() {
        return running_water;
    }

    public void setRunning_water(int running_water) {
        this.running_water = running_water;
    }

    public int getDownriver() {
        return downriver;
    }

    public void setDownriver(int downriver) {
        this.downriver = downriver;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getAge_limit() {
        return age_limit;
    }

    public void setAge_limit(String age_limit) {
        this.age_limit = age_limit;
    }

    public String getPayment_month() {
        return payment_month;
    }

    public void setPayment_month(String payment_month) {
        this.payment_month = payment_month;
    }

    public String getDeposit_month() {
        return deposit_month;
    }

    public void setDeposit_month(String deposit_month) {
        this.deposit_month = deposit_month;
    }

    public String getExternal_slotting_fee() {
        return external_slotting_fee;
    }

    public void setExternal_slotting_fee(String external_slotting_fee) {
        this.external_slotting_fee = external_slotting_fee;
    }

    /**
     * This getter returns the stored list reference itself, not a copy, so adding or removing
     * entries through the result changes this bean. It returns null when the list was never set.
     */
    public List<AddFangdongBean> getLandlord_phone_array() {
        return landlord_phone_array;
    }

    /**
     * This setter keeps the caller's list object. Later changes the caller makes to that list are
     * visible through this bean, and null is accepted.
     */
    public void setLandlord_phone_array(List<AddFangdongBean> landlord_phone_array) {
        this.landlord_phone_array = landlord_phone_array;
    }

    /**
     * The space before the parenthesis is legal Java, and the method is still an ordinary getter
     * named getLandlord_remark.
     */
    public String getLandlord_remark () {
        return landlord_remark;
    }

    public void setLandlord_remark (String landlord_remark) {
        this.landlord_remark = landlord_remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInternal_title() {
        return internal_title;
    }

    public void setInternal_title(String internal_title) {
        this.internal_title = internal_title;
    }

    public String getExternal_title() {
        return external_title;
    }

    public void setExternal_title(String external_title) {
        this.external_title = external_title;
    }

    public String getInternal_address() {
        return internal_address;
    }

    public void setInternal_address(String internal_address) {
        this.internal_address = internal_address;
    }

    public String getExternal_address() {
        return external_address;
    }

    public void setExternal_address(String external_address) {
        this.external_address = external_address;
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

    public String getMarket_area() {
        return market_area;
    }

    public void setMarket_area(String market_area) {
        this.market_area = market_area;
    }

    public String getShop_area_start() {
        return shop_area_start;
    }

    public void setShop_area_start(String shop_area_start) {
        this.shop_area_start = shop_area_start;
    }

    public String getShop_area_end() {
        return shop_area_end;
    }

    public void setShop_area_end(String shop_area_end) {
        this.shop_area_end = shop_area_end;
    }

    public String getRent_type() {
        return rent_type;
    }

    public void setRent_type(String rent_type) {
        this.rent_type = rent_type;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public String getCase_manager_phone() {
        return case_manager_phone;
    }

    public void setCase_manager_phone(String case_manager_phone) {
        this.case_manager_phone = case_manager_phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHome_page_sort() {
        return home_page_sort;
    }

    public void setHome_page_sort(String home_page_sort) {
        this.home_page_sort = home_page_sort;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public String getManagement_fee() {
        return management_fee;
    }

    public void setManagement_fee(String management_fee) {
        this.management_fee = management_fee;
    }

    public String getSlotting_fee() {
        return slotting_fee;
    }

    public void setSlotting_fee(String slotting_fee) {
        this.slotting_fee = slotting_fee;
    }

    public String getResidue_num() {
        return residue_num;
    }

    public void setResidue_num(String residue_num) {
        this.residue_num = residue_num;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getIs_can_records() {
        return is_can_records;
    }

    public void setIs_can_records(String is_can_records) {
        this.is_can_records = is_can_records;
    }

    public String getIs_has_gas() {
        return is_has_gas;
    }

    public void setIs_has_gas(String is_has_gas) {
        this.is_has_gas = is_has_gas;
    }

    public String getIs_carefully_chosen() {
        return is_carefully_chosen;
    }

    public void setIs_carefully_chosen(String is_carefully_chosen) {
        this.is_carefully_chosen = is_carefully_chosen;
    }

    public String getIs_exclusive_type() {
        return is_exclusive_type;
    }

    public void setIs_exclusive_type(String is_exclusive_type) {
        this.is_exclusive_type = is_exclusive_type;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getFee_rule() {
        return fee_rule;
    }

    public void setFee_rule(String fee_rule) {
        this.fee_rule = fee_rule;
    }

    public String getInternal_item_advantage() {
        return internal_item_advantage;
    }

    public void setInternal_item_advantage(String internal_item_advantage) {
        this.internal_item_advantage = internal_item_advantage;
    }

    public String getExternal_item_advantage() {
        return external_item_advantage;
    }

    public void setExternal_item_advantage(String external_item_advantage) {
        this.external_item_advantage = external_item_advantage;
    }

    public String getTiny_brochure_url() {
        return tiny_brochure_url;
    }

    public void setTiny_brochure_url(String tiny_brochure_url) {
        this.tiny_brochure_url = tiny_brochure_url;
    }

    public String getAuditorium() {
        return auditorium;
    }

    public void setAuditorium(String auditorium) {
        this.auditorium = auditorium;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getAgent_start_time() {
        return agent_start_time;
    }

    public void setAgent_start_time(String agent_start_time) {
        this.agent_start_time = agent_start_time;
    }

    public String getAgent_end_time() {
        return agent_end_time;
    }

    public void setAgent_end_time(String agent_end_time) {
        this.agent_end_time = agent_end_time;
    }

    public String getEnter_num() {
        return enter_num;
    }

    public void setEnter_num(String enter_num) {
        this.enter_num = enter_num;
    }

    public String getDo_business_date() {
        return do_business_date;
    }

    public void setDo_business_date(String do_business_date) {
        this.do_business_date = do_business_date;
    }

    public String getStart_business_date() {
        return start_business_date;
    }

    public void setStart_business_date(String start_business_date) {
        this.start_business_date = start_business_date;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public String getSign_rule() {
        return sign_rule;
    }

    public void setSign_rule(String sign_rule) {
        this.sign_rule = sign_rule;
    }

    public String getLandlord_phone() {
        return landlord_phone;
    }

    public void setLandlord_phone(String landlord_phone) {
        this.landlord_phone = landlord_phone;
    }

    public String getAgent_data() {
        return agent_data;
    }

    public void setAgent_data(String agent_data) {
        this.agent_data = agent_data;
    }

    public String getAgent_dish() {
        return agent_dish;
    }

    public void setAgent_dish(String agent_dish) {
        this.agent_dish = agent_dish;
    }

    public String getExclusive_ids() {
        return exclusive_ids;
    }

    public void setExclusive_ids(String exclusive_ids) {
        this.exclusive_ids = exclusive_ids;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getDisc_code() {
        return disc_code;
    }

    public void setDisc_code(String disc_code) {
        this.disc_code = disc_code;
    }

    /**
     * This getter returns the same SlideShowBean instance that is stored, so calling its setters
     * through the returned object changes this bean's cover.
     */
    public SlideShowBean getCover() {
        return cover;
    }

    public void setCover(SlideShowBean cover) {
        this.cover = cover;
    }

    public List<String> getExclusive_name() {
        return exclusive_name;
    }

    public void setExclusive_name(List<String> exclusive_name) {
        this.exclusive_name = exclusive_name;
    }

    public List<ProjectNamePhone> getPhone() {
        return phone;
    }

    public void setPhone(List<ProjectNamePhone> phone) {
        this.phone = phone;
    }

    /**
     * This getter returns the live list reference. Sorting or clearing the result also sorts or
     * clears the slides held by this bean.
     */
    public List<SlideShowBean> getSlide_show() {
        return slide_show;
    }

    /**
     * This setter stores the given reference directly, so the bean and the caller share one list
     * afterward.
     */
    public void setSlide_show(List<SlideShowBean> slide_show) {
        this.slide_show = slide_show;
    }

    /**
     * plan follows the same pattern as slide_show: the getter and setter pass the SlideShowBean
     * list through directly, with no copying or null substitution.
     */
    public List<SlideShowBean> getPlan() {
        return plan;
    }

    public void setPlan(List<SlideShowBean> plan) {
        this.plan = plan;
    }

    /**
     * This getter returns the shared list reference for exclusive_img, or null when the list was
     * never set.
     */
    public List<SlideShowBean> getExclusive_img() {
        return exclusive_img;
    }

    public void setExclusive_img(List<SlideShowBean> exclusive_img) {
        this.exclusive_img = exclusive_img;
    }

    public List<String> getDish_name() {
        return dish_name;
    }

    public void setDish_name(List<String> dish_name) {
        this.dish_name = dish_name;
    }

    public List<String> getAgents_name() {
        return agents_name;
    }

    public void setAgents_name(List<String> agents_name) {
        this.agents_name = agents_name;
    }

    /**
     * This getter returns the stored ProjectNamePhone list as is, with no copy and no ordering.
     */
    public List<ProjectNamePhone> getAgents_name_arr() {
        return agents_name_arr;
    }

    public void setAgents_name_arr(List<ProjectNamePhone> agents_name_arr) {
        this.agents_name_arr = agents_name_arr;
    }

    /**
     * This getter returns the dish_name_arr reference directly, so edits made through the result
     * land in this bean.
     */
    public List<ProjectNamePhone> getDish_name_arr() {
        return dish_name_arr;
    }

    public void setDish_name_arr(List<ProjectNamePhone> dish_name_arr) {
        this.dish_name_arr = dish_name_arr;
    }

    public List<ProjectNamePhone> getExclusive_name_arr() {
        return exclusive_name_arr;
    }

    public void setExclusive_name_arr(List<ProjectNamePhone> exclusive_name_arr) {
        this.exclusive_name_arr = exclusive_name_arr;
    }

    /**
     * The output covers fields only as far as this chain lists them. A new field appears in the
     * string only after it is appended here by hand, and the order matches the chain, not the
     * declaration order.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and string concatenation turns null into the
        // text null. For example, with id "7" and internal_title unset, the output begins
        // EditProjectBean{id='7', internal_title='null', and so on. The int fields print unquoted,
        // such as voltage=0. cover and the lists are printed through their own toString, or as
        // null when they are unset.
        return "EditProjectBean{" +
                "id='" + id + '\'' +
                ", internal_title='" + internal_title + '\'' +
                ", external_title='" + external_title + '\'' +
                ", internal_address='" + internal_address + '\'' +
                ", external_address='" + external_address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", disc='" + disc + '\'' +
                ", market_area='" + market_area + '\'' +
                ", shop_area_start='" + shop_area_start + '\'' +
                ", shop_area_end='" + shop_area_end + '\'' +
                ", rent_type='" + rent_type + '\'' +
                ", rent_price='" + rent_price + '\'' +
                ", industry_type='" + industry_type + '\'' +
                ", case_manager_phone='" + case_manager_phone + '\'' +
                ", status='" + status + '\'' +
                ", home_page_sort='" + home_page_sort + '\'' +
                ", shop_type='" + shop_type + '\'' +
                ", shop_sign='" + shop_sign + '\'' +
                ", management_fee='" + management_fee + '\'' +
                ", slotting_fee='" + slotting_fee + '\'' +
                ", residue_num='" + residue_num + '\'' +
                ", total='" + total + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", is_show='" + is_show + '\'' +
                ", is_can_records='" + is_can_records + '\'' +
                ", is_has_gas='" + is_has_gas + '\'' +
                ", is_carefully_chosen='" + is_carefully_chosen + '\'' +
                ", is_exclusive_type='" + is_exclusive_type + '\'' +
                ", upload_id='" + upload_id + '\'' +
                ", operation_id='" + operation_id + '\'' +
                ", file_path='" + file_path + '\'' +
                ", landmark='" + landmark + '\'' +
                ", code='" + code + '\'' +
                ", case_id='" + case_id + '\'' +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", house_id='" + house_id + '\'' +
                ", fee_rule='" + fee_rule + '\'' +
                ", internal_item_advantage='" + internal_item_advantage + '\'' +
                ", external_item_advantage='" + external_item_advantage + '\'' +
                ", tiny_brochure_url='" + tiny_brochure_url + '\'' +
                ", auditorium='" + auditorium + '\'' +
                ", traffic='" + traffic + '\'' +
                ", agent_start_time='" + agent_start_time + '\'' +
                ", agent_end_time='" + agent_end_time + '\'' +
                ", enter_num='" + enter_num + '\'' +
                ", do_business_date='" + do_business_date + '\'' +
                ", start_business_date='" + start_business_date + '\'' +
                ", opening_date='" + opening_date + '\'' +
                ", sign_rule='" + sign_rule + '\'' +
                ", landlord_phone='" + landlord_phone + '\'' +
                ", agent_data='" + agent_data + '\'' +
                ", agent_dish='" + agent_dish + '\'' +
                ", exclusive_ids='" + exclusive_ids + '\'' +
                ", province_code='" + province_code + '\'' +
                ", city_code='" + city_code + '\'' +
                ", disc_code='" + disc_code + '\'' +
                ", cover=" + cover +
                ", exclusive_name=" + exclusive_name +
                ", phone=" + phone +
                ", slide_show=" + slide_show +
                ", plan=" + plan +
                ", exclusive_img=" + exclusive_img +
                ", dish_name=" + dish_name +
                ", agents_name=" + agents_name +
                ", agents_name_arr=" + agents_name_arr +
                ", dish_name_arr=" + dish_name_arr +
                ", exclusive_name_arr=" + exclusive_name_arr +
                ", landlord_remark='" + landlord_remark + '\'' +
                ", landlord_phone_array=" + landlord_phone_array +
                ", external_slotting_fee='" + external_slotting_fee + '\'' +
                ", age_limit='" + age_limit + '\'' +
                ", payment_month='" + payment_month + '\'' +
                ", deposit_month='" + deposit_month + '\'' +
                ", area_width='" + area_width + '\'' +
                ", depth='" + depth + '\'' +
                ", electric_quantity=" + electric_quantity +
                ", voltage=" + voltage +
                ", exhaust_fume=" + exhaust_fume +
                ", running_water=" + running_water +
                ", downriver=" + downriver +
                ", business_scope='" + business_scope + '\'' +
                ", decoration=" + decoration +
                ", source=" + source +
                ", business_name='" + business_name + '\'' +
                ", business_district_id=" + business_district_id +
                '}';
    }

    /**
     * Describes one image entry: a file name and a save path, both plain strings. It is static, so
     * instances exist without an outer EditProjectBean. It is Serializable so that the cover,
     * slide_show, plan and exclusive_img values can be written along with the outer bean.
     */
    public static class SlideShowBean implements Serializable{
        /**
         * file_name and save_path are set independently. Nothing joins them into a full path or
         * checks that either one is non-empty.
         */
        private String file_name;
        private String save_path;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getSave_path() {
            return save_path;
        }

        public void setSave_path(String save_path) {
            this.save_path = save_path;
        }

        /**
         * This method gives the entry a readable form, and that form is what appears in the outer
         * bean's string wherever cover or one of the image lists is printed.
         */
        @Override
        public String toString() {
            // Null values print as the quoted text null. For example, file_name "a.jpg" with no
            // save_path yields SlideShowBean{file_name='a.jpg', save_path='null'}.
            return "SlideShowBean{" +
                    "file_name='" + file_name + '\'' +
                    ", save_path='" + save_path + '\'' +
                    '}';
        }
    }
}
