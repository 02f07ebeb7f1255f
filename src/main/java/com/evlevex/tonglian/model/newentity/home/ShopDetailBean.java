/*
 * Holds the detail record of one shop as a plain serializable bean: scalar fields for location,
 * area, rent and fees, dates, descriptive text and many numeric permission or display flags, plus
 * lists of nested beans for images, plan images, pan-party contacts, videos, landlord contacts and
 * bound shops. Apart from the two getBind_id methods, every accessor only reads or writes its own
 * field, so the class keeps no state beyond what its setters store. Each nested type declared here
 * also implements Serializable, so those instances can be written out along with the parent. The
 * toString output covers only part of the fields.
 */
package com.evlevex.tonglian.model.newentity.home;

import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, which includes
 * its fields and non-private methods. Adding, removing or retyping a field or accessor changes
 * that value, and instances serialized before the change then fail to deserialize with
 * InvalidClassException.
 */
public class ShopDetailBean implements Serializable {

    /**
     * Primitive fields such as this one start at 0 and reference fields start at null. A bean
     * filled only in part therefore reads 0 for every missing number or flag and null for every
     * missing string or list, and each flag described below gets that same default when it is
     * never set.
     */
    private int id;
    private String title;
    private String address;
    private String city;
    private String disc;
    /**
     * Unlike id, this identifier is kept as text, so comparing it with an int id needs a
     * conversion first.
     */
    private String business_district_id;
    private int status;
    private String industry_type;//商铺行业
    /**
     * Both range ends are whole numbers and nothing in this class checks that start is not greater
     * than end. A fractional area such as 35.5 cannot be stored here.
     */
    private int shop_area_start; //商铺面积范围

    private int shop_area_end;//商铺面积范围
    private int shop_type;
    private int residue_num;
    private String shop_sign;
    /**
     * Despite the is_ prefix this is a String, not an int flag like its neighbours, so callers
     * compare text rather than numbers.
     */
    private String is_carefully_chosen;
    private int rent_type;
    /**
     * A float keeps about seven significant digits. For example, 12345678.9 is stored as 12345679
     * and prints as 1.2345679E7, so large amounts lose their decimals.
     */
    private float rent_price;
    private float management_fee;

    /**
     * Stored as a float like rent_price. Whether it is shown as-is or as a median is given
     * separately by slotting_fee_type.
     */
    private float slotting_fee;
    private int total;
    private int market_area;
    private int is_has_gas;
    private String file_path;
    /**
     * Both coordinates are held as strings and are not parsed in this class, so any distance or
     * map calculation must convert them first.
     */
    private String longitude;
    private String latitude;
    private String enter_num;
    private String item_advantage;
    private String sign_rule;
    private String do_business_date;
    private String opening_date;
    private String traffic;
    private String auditorium;
    private String tiny_brochure_url;
    private String start_business_date;
    private String api_path;
    /**
     * images and plan_images share the ImagesBean type. Only the field that holds an entry, plus
     * its own img_type text, tells the two apart.
     */
    private List<ImagesBean> images;
    private List<ImagesBean> plan_images;
    /**
     * The accessors for this field use the camel-case name panParty instead of the underscore
     * style used by most other accessors.
     */
    private List<PanPartyBean> panParty;
    /**
     * Although the name ends in Arr, this holds a single LookShopBean object, not a list.
     */
    private LookShopBean lookShopArr;
    private String landlord_remark;

    /**
     * Returns the stored list reference itself, not a copy, so adding to or removing from the
     * result changes this bean. The field is declared further down, which Java allows because
     * method bodies may refer to fields declared later in the class.
     */
    public List<AddFangdongBean> getLandlord_phone() {
        return landlord_phone;
    }

    /**
     * Stores the caller's list reference directly; later changes the caller makes to that list
     * show through this bean.
     */
    public void setLandlord_phone(List<AddFangdongBean> landlord_phone) {
        this.landlord_phone = landlord_phone;
    }

    /**
     * Holds AddFangdongBean objects, not phone strings, despite the field name.
     */
    private List<AddFangdongBean> landlord_phone;
    private String create_time;
    private int is_collect;// == 1 收藏
    private String new_sign_rule;
    /**
     * A bean whose value was never set reads 0, which matches none of the three values listed.
     */
    private int is_show;//1-可申请独家;2-其他;3-不可申请

    /**
     * Parses the stored text as a double, then truncates toward zero: "12" gives 12, "12.7" gives
     * 12 and "-3.9" gives -3. Leading and trailing whitespace are ignored by the parse. A value
     * beyond int range saturates, so "1e10" gives 2147483647. A null or unparsable value such as
     * "abc" throws inside the try; the stack trace is printed and 0 is returned. A result of 0 can
     * therefore mean either a stored zero or a failed parse.
     */
    public int getBind_id() {
        int bindId=0;
        try {
            bindId=  Double.valueOf(bind_id).intValue();
        }catch (Exception e){
            // The exception is only printed and not rethrown, so callers never see the failure and
            // continue with 0.
            e.printStackTrace();
        }
        return bindId;
    }

    /**
     * The text is stored unchecked; conversion happens on every get. Setting "7.0" later reads
     * back as 7, and setting "" reads back as 0 after a caught NumberFormatException. The getter
     * returns int while this setter takes a String, so the original text cannot be read back
     * through this pair.
     */
    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }

    /**
     * Any value other than 1, including the default 0, falls under the first case in the trailing
     * note.
     */
    private int is_exclusive_type;//!=1 伪独家图标  ==1显示独家图标
    private String update_time;
    private String external_title;
    private String external_address;
    private String external_item_advantage;
    private String agent_start_time;
    private String agent_end_time;
    private float external_slotting_fee;
    private String upload_user;
    private String exclusive_user;
    private int agents_id;
    private String exclusive_phone;
    private int is_can_edit;
    /**
     * The default 0 is neither of the two listed values, so an unset bean counts as neither
     * internal nor external.
     */
    private int source;//1=内部,2=外部
    /**
     * Kept as text; getBind_id converts it to an int on each call.
     */
    private String bind_id;//内外绑定id
    /**
     * RelationShopList is an inner, non-static class, so each element of this list must be created
     * from an enclosing ShopDetailBean instance.
     */
    private List<RelationShopList> relation_shop_list;//绑定的商铺

    public List<RelationShopList> getRelation_shop_list() {
        return relation_shop_list;
    }

    public void setRelation_shop_list(List<RelationShopList> relation_shop_list) {
        this.relation_shop_list = relation_shop_list;
    }

    /**
     * The editable value is 4 rather than 1, so a plain "== 1" test would never match here.
     */
    private int is_edit_landlord;//4-业主信息可编辑0-不可编辑
    private int is_call;//1表示可拨打
    private int is_march_in;//1表示可进场
    private int is_follow_up;//1表示可录跟进
    private int slotting_fee_type;// 0 为中位数;1为正常显示
    private int is_auth_carefully;// 1为vip经理联系电话，2为普通经理权限联系电话，4公客电话
    /**
     * The listed codes 1, 4 and 8 are distinct bits, so a combined value such as 1+4+8 = 13 equals
     * their bitwise OR. Each flag can be tested with a mask, for example 13 & 4 equals 4. Nothing
     * in this class performs such a test.
     */
    private int carefully_chosen_show;// 1--公客推送 4--自己的A单 8 != 公客 eg 1+4+8
    private int is_show_my;//is_carefully_chosen字段 默认仅自己可见
    private String upload_user_phone;
    private String stronghold_info;
    private int is_auth_vip;//是否有权限查看邀约记录
    private int is_upload_video;//是否上传视频 0没上传 1上传
    /**
     * Returned and stored by reference, like the other list fields.
     */
    private List<ShopVideosBean> shop_videos;//上传的视频
    /**
     * Holds only start and end strings; no length is computed from them in this class.
     */
    private ShopVideosLengthBean shop_videos_length;//入场视频长度
    private String floor;
    private int is_can_edit_only_contract;
    private String external_image;
    /**
     * Uses 1 and 2 rather than 1 and 0, so the default 0 matches neither case.
     */
    private int is_vip;//1.是vip2.不是vip
    private String fit_industry_type;
    /**
     * Left unset, this stays 0, the value the trailing note pairs with hiding the landlord.
     */
    private int is_show_landlord;//==0不显示业主 != 0显示

    public int getIs_edit_landlord() {
        return is_edit_landlord;
    }

    public void setIs_edit_landlord(int is_edit_landlord) {
        this.is_edit_landlord = is_edit_landlord;
    }

    public int getIs_call() {
        return is_call;
    }

    public void setIs_call(int is_call) {
        this.is_call = is_call;
    }

    public int getIs_march_in() {
        return is_march_in;
    }

    public void setIs_march_in(int is_march_in) {
        this.is_march_in = is_march_in;
    }

    public int getIs_follow_up() {
        return is_follow_up;
    }

    public void setIs_follow_up(int is_follow_up) {
        this.is_follow_up = is_follow_up;
    }

    public int getSlotting_fee_type() {
        return slotting_fee_type;
    }

    public void setSlotting_fee_type(int slotting_fee_type) {
        this.slotting_fee_type = slotting_fee_type;
    }

    public int getIs_auth_carefully() {
        return is_auth_carefully;
    }

    public void setIs_auth_carefully(int is_auth_carefully) {
        this.is_auth_carefully = is_auth_carefully;
    }

    public int getCarefully_chosen_show() {
        return carefully_chosen_show;
    }

    public void setCarefully_chosen_show(int carefully_chosen_show) {
        this.carefully_chosen_show = carefully_chosen_show;
    }

    public int getIs_show_my() {
        return is_show_my;
    }

    public void setIs_show_my(int is_show_my) {
        this.is_show_my = is_show_my;
    }

    public String getUpload_user_phone() {
        return upload_user_phone;
    }

    public void setUpload_user_phone(String upload_user_phone) {
        this.upload_user_phone = upload_user_phone;
    }

    public String getStronghold_info() {
        return stronghold_info;
    }

    public void setStronghold_info(String stronghold_info) {
        this.stronghold_info = stronghold_info;
    }

    public int getIs_auth_vip() {
        return is_auth_vip;
    }

    public void setIs_auth_vip(int is_auth_vip) {
        this.is_auth_vip = is_auth_vip;
    }

    public int getIs_upload_video() {
        return is_upload_video;
    }

    public void setIs_upload_video(int is_upload_video) {
        this.is_upload_video = is_upload_video;
    }

    public List<ShopVideosBean> getShop_videos() {
        return shop_videos;
    }

    public void setShop_videos(List<ShopVideosBean> shop_videos) {
        this.shop_videos = shop_videos;
    }

    public ShopVideosLengthBean getShop_videos_length() {
        return shop_videos_length;
    }

    public void setShop_videos_length(ShopVideosLengthBean shop_videos_length) {
        this.shop_videos_length = shop_videos_length;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getIs_can_edit_only_contract() {
        return is_can_edit_only_contract;
    }

    public void setIs_can_edit_only_contract(int is_can_edit_only_contract) {
        this.is_can_edit_only_contract = is_can_edit_only_contract;
    }

    public String getExternal_image() {
        return external_image;
    }

    public void setExternal_image(String external_image) {
        this.external_image = external_image;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getFit_industry_type() {
        return fit_industry_type;
    }

    public void setFit_industry_type(String fit_industry_type) {
        this.fit_industry_type = fit_industry_type;
    }

    public int getIs_show_landlord() {
        return is_show_landlord;
    }

    public void setIs_show_landlord(int is_show_landlord) {
        this.is_show_landlord = is_show_landlord;
    }

    private String project_name;//项目
    private String age_limit;//店铺年龄限制
    private String payment_deposit;//缴纳押金
    /**
     * Left unset, this stays 0, the value the trailing note pairs with calling being allowed.
     */
    private int is_lock;//0可拨打电话，1不可拨打

    /**
     * The field this reads is declared a few lines below; the getter and setter appear before it,
     * which is legal Java.
     */
    public String getRim_mating() {
        return rim_mating;
    }

    public void setRim_mating(String rim_mating) {
        this.rim_mating = rim_mating;
    }

    private String rim_mating;//周边配套
    private String section; ///风水、采光
    private String crowd;//客群情况
    private String other;//其它
    /**
     * Width and depth are strings, while shop_area_start and shop_area_end are ints, so mixing
     * them in arithmetic needs parsing first.
     */
    private String area_width;
    private String depth;
    /**
     * These utility fields are int codes whose meaning is not defined in this class; each reads 0
     * when never set.
     */
    private int electric_quantity;
    private int voltage;
    private int exhaust_fume;
    private int running_water;
    private int downriver;
    private String business_scope;
    /**
     * decoration is likewise an int code and is not described in this class.
     */
    private int decoration;




    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getAge_limit() {
        return age_limit;
    }

    public void setAge_limit(String age_limit) {
        this.age_limit = age_limit;
    }

    public String getPayment_deposit() {
        return payment_deposit;
    }

    public void setPayment_deposit(String payment_deposit) {
        this.payment_deposit = payment_deposit;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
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

    public int getIs_can_edit() {
        return is_can_edit;
    }

    public void setIs_can_edit(int is_can_edit) {
        this.is_can_edit = is_can_edit;
    }

    public int getAgents_id() {
        return agents_id;
    }

    public void setAgents_id(int agents_id) {
        this.agents_id = agents_id;
    }

    public String getExclusive_phone() {
        return exclusive_phone;
    }

    public void setExclusive_phone(String exclusive_phone) {
        this.exclusive_phone = exclusive_phone;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getIs_exclusive_type() {
        return is_exclusive_type;
    }

    public void setIs_exclusive_type(int is_exclusive_type) {
        this.is_exclusive_type = is_exclusive_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getExternal_title() {
        return external_title;
    }

    public void setExternal_title(String external_title) {
        this.external_title = external_title;
    }

    public String getExternal_address() {
        return external_address;
    }

    public void setExternal_address(String external_address) {
        this.external_address = external_address;
    }

    public String getExternal_item_advantage() {
        return external_item_advantage;
    }

    public void setExternal_item_advantage(String external_item_advantage) {
        this.external_item_advantage = external_item_advantage;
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

    public float getExternal_slotting_fee() {
        return external_slotting_fee;
    }

    public void setExternal_slotting_fee(float external_slotting_fee) {
        this.external_slotting_fee = external_slotting_fee;
    }

    public String getUpload_user() {
        return upload_user;
    }

    public void setUpload_user(String upload_user) {
        this.upload_user = upload_user;
    }

    public String getExclusive_user() {
        return exclusive_user;
    }

    public void setExclusive_user(String exclusive_user) {
        this.exclusive_user = exclusive_user;
    }

    public String getNew_sign_rule() {
        return new_sign_rule;
    }

    public void setNew_sign_rule(String new_sign_rule) {
        this.new_sign_rule = new_sign_rule;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLandlord_remark() {
        return landlord_remark;
    }

    public void setLandlord_remark(String landlord_remark) {
        this.landlord_remark = landlord_remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getBusiness_district_id() {
        return business_district_id;
    }

    public void setBusiness_district_id(String business_district_id) {
        this.business_district_id = business_district_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }

    public int getShop_area_start() {
        return shop_area_start;
    }

    public void setShop_area_start(int shop_area_start) {
        this.shop_area_start = shop_area_start;
    }

    public int getShop_area_end() {
        return shop_area_end;
    }

    public void setShop_area_end(int shop_area_end) {
        this.shop_area_end = shop_area_end;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getResidue_num() {
        return residue_num;
    }

    public void setResidue_num(int residue_num) {
        this.residue_num = residue_num;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public String getIs_carefully_chosen() {
        return is_carefully_chosen;
    }

    public void setIs_carefully_chosen(String is_carefully_chosen) {
        this.is_carefully_chosen = is_carefully_chosen;
    }

    public int getRent_type() {
        return rent_type;
    }

    public void setRent_type(int rent_type) {
        this.rent_type = rent_type;
    }

    public float getRent_price() {
        return rent_price;
    }

    public void setRent_price(float rent_price) {
        this.rent_price = rent_price;
    }

    public float getManagement_fee() {
        return management_fee;
    }

    public void setManagement_fee(float management_fee) {
        this.management_fee = management_fee;
    }

    public float getSlotting_fee() {
        return slotting_fee;
    }

    public void setSlotting_fee(float slotting_fee) {
        this.slotting_fee = slotting_fee;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getMarket_area() {
        return market_area;
    }

    public void setMarket_area(int market_area) {
        this.market_area = market_area;
    }

    public int getIs_has_gas() {
        return is_has_gas;
    }

    public void setIs_has_gas(int is_has_gas) {
        this.is_has_gas = is_has_gas;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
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

    public String getEnter_num() {
        return enter_num;
    }

    public void setEnter_num(String enter_num) {
        this.enter_num = enter_num;
    }

    public String getItem_advantage() {
        return item_advantage;
    }

    public void setItem_advantage(String item_advantage) {
        this.item_advantage = item_advantage;
    }

    public String getSign_rule() {
        return sign_rule;
    }

    public void setSign_rule(String sign_rule) {
        this.sign_rule = sign_rule;
    }

    public String getDo_business_date() {
        return do_business_date;
    }

    public void setDo_business_date(String do_business_date) {
        this.do_business_date = do_business_date;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getAuditorium() {
        return auditorium;
    }

    public void setAuditorium(String auditorium) {
        this.auditorium = auditorium;
    }

    public String getTiny_brochure_url() {
        return tiny_brochure_url;
    }

    public void setTiny_brochure_url(String tiny_brochure_url) {
        this.tiny_brochure_url = tiny_brochure_url;
    }

    public String getStart_business_date() {
        return start_business_date;
    }

    public void setStart_business_date(String start_business_date) {
        this.start_business_date = start_business_date;
    }

    public String getApi_path() {
        return api_path;
    }

    public void setApi_path(String api_path) {
        this.api_path = api_path;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<ImagesBean> getPlan_images() {
        return plan_images;
    }

    public void setPlan_images(List<ImagesBean> plan_images) {
        this.plan_images = plan_images;
    }

    /**
     * This upload_id is a String, while ShopVideosBean.upload_id is an int, so matching "15"
     * against 15 needs an explicit conversion.
     */
    private String upload_id;

    public String getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    private String fee_rule;


    public String getFee_rule() {
        return fee_rule;
    }

    public void setFee_rule(String fee_rule) {
        this.fee_rule = fee_rule;
    }

    public List<PanPartyBean> getPanParty() {
        return panParty;
    }

    public void setPanParty(List<PanPartyBean> panParty) {
        this.panParty = panParty;
    }

    /**
     * Returns the single stored LookShopBean, or null if it was never set.
     */
    public LookShopBean getLookShopArr() {
        return lookShopArr;
    }

    public void setLookShopArr(LookShopBean lookShopArr) {
        this.lookShopArr = lookShopArr;
    }

    /**
     * Prints id through exclusive_user in declaration order, with upload_id and fee_rule inserted
     * after plan_images. Fields declared later, such as source, bind_id, relation_shop_list,
     * floor, the video fields and most permission flags, never appear in the output. Lists print
     * through their elements' toString: ImagesBean and PanPartyBean override it, but LookShopBean
     * does not, so lookShopArr appears as its class name and hash code. Floats use Java's float
     * text, so 3000 prints as 3000.0.
     */
    @Override
    public String toString() {
        return "ShopDetailBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", disc='" + disc + '\'' +
                ", business_district_id='" + business_district_id + '\'' +
                ", status=" + status +
                ", industry_type='" + industry_type + '\'' +
                ", shop_area_start=" + shop_area_start +
                ", shop_area_end=" + shop_area_end +
                ", shop_type=" + shop_type +
                ", residue_num=" + residue_num +
                ", shop_sign='" + shop_sign + '\'' +
                ", is_carefully_chosen='" + is_carefully_chosen + '\'' +
                ", rent_type=" + rent_type +
                ", rent_price=" + rent_price +
                ", management_fee=" + management_fee +
                ", slotting_fee=" + slotting_fee +
                ", total=" + total +
                ", market_area=" + market_area +
                ", is_has_gas=" + is_has_gas +
                ", file_path='" + file_path + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", enter_num='" + enter_num + '\'' +
                ", item_advantage='" + item_advantage + '\'' +
                ", sign_rule='" + sign_rule + '\'' +
                ", do_business_date='" + do_business_date + '\'' +
                ", opening_date='" + opening_date + '\'' +
                ", traffic='" + traffic + '\'' +
                ", auditorium='" + auditorium + '\'' +
                ", tiny_brochure_url='" + tiny_brochure_url + '\'' +
                ", start_business_date='" + start_business_date + '\'' +
                ", api_path='" + api_path + '\'' +
                ", images=" + images +
                ", plan_images=" + plan_images +
                ", upload_id='" + upload_id + '\'' +
                ", fee_rule='" + fee_rule + '\'' +
                ", panParty=" + panParty +
                ", lookShopArr=" + lookShopArr +
                ", landlord_remark='" + landlord_remark + '\'' +
                ", landlord_phone=" + landlord_phone +
                ", create_time='" + create_time + '\'' +
                ", is_collect=" + is_collect +
                ", new_sign_rule='" + new_sign_rule + '\'' +
                ", is_show=" + is_show +
                ", is_exclusive_type=" + is_exclusive_type +
                ", update_time='" + update_time + '\'' +
                ", external_title='" + external_title + '\'' +
                ", external_address='" + external_address + '\'' +
                ", external_item_advantage='" + external_item_advantage + '\'' +
                ", agent_start_time='" + agent_start_time + '\'' +
                ", agent_end_time='" + agent_end_time + '\'' +
                ", external_slotting_fee='" + external_slotting_fee + '\'' +
                ", upload_user='" + upload_user + '\'' +
                ", exclusive_user='" + exclusive_user + '\'' +
                '}';
    }

    /**
     * A single party entry with an int id and string name, type and phone, filled through its
     * setters and held in the parent's panParty list.
     */
    public static class PanPartyBean implements Serializable {

        private int id;
        private String name;
        private String type;
        private String phone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Wraps id in quotes even though it is an int, so the output looks the same as for the
         * string fields.
         */
        @Override
        public String toString() {
            return "PanPartyBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }


    /**
     * Has no toString override, so printing it shows only the class name and hash code.
     */
    public static class LookShopBean implements Serializable {
        /**
         * The boolean fields keep an is prefix while their accessors are isPanParty/setPanParty
         * and isExist/setExist. The property name taken from the accessors is therefore panParty
         * or exist, while the field name is isPanParty or isExist, and anything that matches by
         * one name will not match the other.
         */
        private boolean isPanParty;
        private boolean isExist;
        /**
         * The total is text while residue_num is an int, so comparing or subtracting the two needs
         * a parse first.
         */
        private String total_num;
        private int residue_num;

        public boolean isPanParty() {
            return isPanParty;
        }

        public void setPanParty(boolean panParty) {
            isPanParty = panParty;
        }

        public boolean isExist() {
            return isExist;
        }

        public void setExist(boolean exist) {
            isExist = exist;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public int getResidue_num() {
            return residue_num;
        }

        public void setResidue_num(int residue_num) {
            this.residue_num = residue_num;
        }
    }

    /**
     * Every field, including both ids, is a String; any numeric comparison with the parent's int
     * id needs a conversion.
     */
    public static class ImagesBean implements Serializable {

        private String id;
        private String house_id;
        private String img_type;
        private String img_name;
        private String img_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }

        public String getImg_status() {
            return img_status;
        }

        public void setImg_status(String img_status) {
            this.img_status = img_status;
        }

        /**
         * Unlike the parent's toString, this prints every field of the class, each wrapped in
         * quotes.
         */
        @Override
        public String toString() {
            return "ImagesBean{" +
                    "id='" + id + '\'' +
                    ", house_id='" + house_id + '\'' +
                    ", img_type='" + img_type + '\'' +
                    ", img_name='" + img_name + '\'' +
                    ", img_status='" + img_status + '\'' +
                    '}';
        }
    }
    /**
     * Has no toString override, so a list of these prints default object text in logs. Its
     * upload_id is an int, unlike the parent's String upload_id.
     */
    public static class ShopVideosBean implements Serializable{
        private int id;
        private int upload_id;
        private String check_name;
        private String upload_name;
        private String upload_phone;
        private String video_image;
        private String video_path;
        private String create_time;
        /**
         * Held as a primitive boolean, so it reads false when never set.
         */
        private boolean is_can_del_march_in_video;
        private String upload_img;
        private int video_type;

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        /**
         * Uses a get prefix for a boolean instead of is, so the property name follows the get
         * form: Is_can_del_march_in_video.
         */
        public boolean getIs_can_del_march_in_video() {
            return is_can_del_march_in_video;
        }

        public void setIs_can_del_march_in_video(boolean is_can_del_march_in_video) {
            this.is_can_del_march_in_video = is_can_del_march_in_video;
        }

        public String getUpload_img() {
            return upload_img;
        }

        public void setUpload_img(String upload_img) {
            this.upload_img = upload_img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUpload_id() {
            return upload_id;
        }

        public void setUpload_id(int upload_id) {
            this.upload_id = upload_id;
        }

        public String getCheck_name() {
            return check_name;
        }

        public void setCheck_name(String check_name) {
            this.check_name = check_name;
        }

        public String getUpload_name() {
            return upload_name;
        }

        public void setUpload_name(String upload_name) {
            this.upload_name = upload_name;
        }

        public String getUpload_phone() {
            return upload_phone;
        }

        public void setUpload_phone(String upload_phone) {
            this.upload_phone = upload_phone;
        }

        public String getVideo_image() {
            return video_image;
        }

        public void setVideo_image(String video_image) {
            this.video_image = video_image;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
    /**
     * Both bounds are plain strings with no parsing or validation here; any duration must be
     * computed from them elsewhere.
     */
    public static class ShopVideosLengthBean implements Serializable{

        private String s_video_start_time;
        private String s_video_end_time;

        public String getS_video_start_time() {
            return s_video_start_time;
        }

        public void setS_video_start_time(String s_video_start_time) {
            this.s_video_start_time = s_video_start_time;
        }

        public String getS_video_end_time() {
            return s_video_end_time;
        }

        public void setS_video_end_time(String s_video_end_time) {
            this.s_video_end_time = s_video_end_time;
        }
    }

    /**
     * Unlike the other nested types, this one is not static. Each instance holds a hidden
     * reference to an enclosing ShopDetailBean, can only be created as outer.new
     * RelationShopList(), and serializing it also writes that enclosing bean.
     */
    public class RelationShopList implements Serializable {
        private int id;
        private String create_time;
        /**
         * Stored as text and converted to an int only in getBind_id.
         */
        private String bind_id;
        private String internal_title;
        private String internal_address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Follows the same rules as the parent's getBind_id: "5" gives 5, "5.9" gives 5, and a
         * null or non-numeric value prints a stack trace and returns 0.
         */
        public int getBind_id() {
            int bindId=0;
            try {
                bindId=  Double.valueOf(bind_id).intValue();
            }catch (Exception e){
                e.printStackTrace();
            }
            return bindId;
        }

        /**
         * Stores the text unchecked; a bad value only shows up later, as 0 from getBind_id.
         */
        public void setBind_id(String bind_id) {
            this.bind_id = bind_id;
        }

        public String getInternal_title() {
            return internal_title;
        }

        public void setInternal_title(String internal_title) {
            this.internal_title = internal_title;
        }

        /**
         * The internal title and address here sit alongside the parent's external_title and
         * external_address fields; nothing in this class copies or compares them.
         */
        public String getInternal_address() {
            return internal_address;
        }

        public void setInternal_address(String internal_address) {
            this.internal_address = internal_address;
        }
    }

}
