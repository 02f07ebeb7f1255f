/*
 * Holds the editable fields of one office listing as plain data, with getters and setters that
 * read or overwrite the fields directly and do no validation, conversion or copying. Nested
 * SlideShowBean objects carry a file name and save path, and are used for the cover image, the
 * slideshow, the plan and the exclusive images. Two accessor pairs, getEnter_data/setEnter_data
 * and getAgent_data/setAgent_data, are second names for enter_date and agent_date, so either
 * spelling reaches the same value. Because the class is Serializable, writing it out succeeds only
 * if every non-null object held in its fields is serializable too.
 */
package com.evlevex.tonglian.model.newentity.office;

import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;

import java.io.Serializable;
import java.util.List;

/**
 * 房源修改
 */
public class EditOfficeBean implements Serializable{

    /**
     * A primitive int, so a bean built without calling the setter reports 0 rather than null. The
     * same holds for every int field below, so 0 cannot be told apart from "not set".
     */
    private int id;//房源id
    private int floor;
    /**
     * Kept as text, so room numbers with letters or leading zeros come back exactly as they were
     * set.
     */
    private String room_number;
    private int is_rent;
    /**
     * Unlike the int is_ fields around it, this one is a String, so setting it needs a text value
     * and not a number.
     */
    private String is_exclusive_type;
    /**
     * Money amounts in this class are Strings that are never parsed here. A value such as "12.50"
     * is returned character for character, and any arithmetic needs parsing by the caller.
     */
    private String price_total;
    private String price;
    private String slotting_fee;
    private String management_fee;
    /**
     * station_start and station_end are stored independently. Nothing keeps the start at or below
     * the end, so setting 10 and then 5 keeps both numbers as given.
     */
    private int station_start;
    private int station_end;
    private String area;
    private int floor_tag;
    /**
     * Held as text here, while DujiaDetailBean stores its payment_month and deposit_month as int,
     * so moving values between the two beans needs a conversion.
     */
    private String payment_month;//付几押几中的付
    private String deposit_month;//付几押几中的押
    /**
     * Like the station pair, the two age bounds are independent Strings with no ordering or
     * numeric check.
     */
    private String age_limit_start;
    private String age_limit_end;//年龄从 什么 到 什么
    private int is_register;
    private int is_partition;
    private int rent_free;
    private int source;
    private int is_show;
    private int decoration; //装修状况
    private String shop_sign;
    private String agent_start_time;
    /**
     * Dates and times in this class are plain Strings with no format check, so the getters return
     * whatever text was last set.
     */
    private String agent_end_time;//委托到期时间
    private String enter_date;//圈盘时间
    /**
     * A single image, whereas slide_show, plan and exclusive_img hold lists of the same element
     * type. Every one of them is null until a setter runs.
     */
    private SlideShowBean cover;
    /**
     * The list getters return the stored list itself, not a copy, so a caller that adds or removes
     * items changes this bean's contents.
     */
    private List<SlideShowBean> slide_show;
    private List<SlideShowBean> plan;
    /**
     * Its type is defined outside this file. When this field is non-null, serializing the bean
     * needs that object to be Serializable as well.
     */
    private OfficeSearchBean building_data;
    private String agent_dish;
    /**
     * A list of plain names kept beside dish_name_arr. Setting one does not update the other, so
     * callers must keep the two in step.
     */
    private List<String> dish_name;
    /**
     * A single String, whereas exclusive_name and exclusive_name_arr are lists. No code here links
     * the three.
     */
    private String exclusive_ids;
    private List<SlideShowBean> exclusive_img;
    private List<AddFangdongBean> landlord_phone_array;
    private int building_id; //楼盘id
    private int status; //状态
    /**
     * Also read and written by getAgent_data and setAgent_data, so updates through either name
     * land in this one field.
     */
    private String agent_date; //到期时间
    /**
     * Stored as text like the other amounts, so no total is computed from price or area here.
     */
    private String total; //总共
    private List<ProjectNamePhone> dish_name_arr;
    /**
     * Like dish_name_arr and exclusive_name_arr, this list holds ProjectNamePhone objects, and the
     * getter returns the stored reference.
     */
    private List<ProjectNamePhone> agents_name_arr;

    /**
     * 备注
     */
    private String landlord_remark;

    /**
     * 车位泊位出租费用
     */
    private String fee_rule;

    /**
     * 所在楼
     */
    private String mansion;
    /**
     * A free-text String, with no link enforced to fee_rule even though both concern parking.
     */
    private String carport;//车位
    private List<String> exclusive_name;//排他

    private List<ProjectNamePhone> exclusive_name_arr;

    /**
     * Returns the same field that getEnter_data reads.
     */
    public String getEnter_date() {
        return enter_date;
    }

    public void setEnter_date(String enter_date) {
        this.enter_date = enter_date;
    }

    public String getMansion() {
        return mansion;
    }

    public void setMansion(String mansion) {
        this.mansion = mansion;
    }

    /**
     * A second accessor name for enter_date, so it returns whatever setEnter_date or setEnter_data
     * stored last.
     */
    public String getEnter_data() {
        return enter_date;
    }

    /**
     * Overwrites enter_date, so a later call to setEnter_date replaces this value and the reverse
     * also holds.
     */
    public void setEnter_data(String enter_data) {
        this.enter_date = enter_data;
    }

    public String getAgent_date() {
        return agent_date;
    }

    public void setAgent_date(String agent_date) {
        this.agent_date = agent_date;
    }

    public OfficeSearchBean getBuilding_data() {
        return building_data;
    }

    public void setBuilding_data(OfficeSearchBean building_data) {
        this.building_data = building_data;
    }

    public String getLandlord_remark() {
        return landlord_remark;
    }

    public void setLandlord_remark(String landlord_remark) {
        this.landlord_remark = landlord_remark;
    }

    public String getFee_rule() {
        return fee_rule;
    }

    public void setFee_rule(String fee_rule) {
        this.fee_rule = fee_rule;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public int getIs_rent() {
        return is_rent;
    }

    public void setIs_rent(int is_rent) {
        this.is_rent = is_rent;
    }

    public String getIs_exclusive_type() {
        return is_exclusive_type;
    }

    public void setIs_exclusive_type(String is_exclusive_type) {
        this.is_exclusive_type = is_exclusive_type;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSlotting_fee() {
        return slotting_fee;
    }

    public void setSlotting_fee(String slotting_fee) {
        this.slotting_fee = slotting_fee;
    }

    public String getManagement_fee() {
        return management_fee;
    }

    public void setManagement_fee(String management_fee) {
        this.management_fee = management_fee;
    }

    public int getStation_start() {
        return station_start;
    }

    public void setStation_start(int station_start) {
        this.station_start = station_start;
    }

    public int getStation_end() {
        return station_end;
    }

    public void setStation_end(int station_end) {
        this.station_end = station_end;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getFloor_tag() {
        return floor_tag;
    }

    public void setFloor_tag(int floor_tag) {
        this.floor_tag = floor_tag;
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

    public String getAge_limit_start() {
        return age_limit_start;
    }

    public String getCarport() {
        return carport;
    }

    public void setCarport(String carport) {
        this.carport = carport;
    }

    public void setAge_limit_start(String age_limit_start) {
        this.age_limit_start = age_limit_start;
    }

    public String getAge_limit_end() {
        return age_limit_end;
    }

    public void setAge_limit_end(String age_limit_end) {
        this.age_limit_end = age_limit_end;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public int getIs_partition() {
        return is_partition;
    }

    public void setIs_partition(int is_partition) {
        this.is_partition = is_partition;
    }

    public int getRent_free() {
        return rent_free;
    }

    public void setRent_free(int rent_free) {
        this.rent_free = rent_free;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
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

    public SlideShowBean getCover() {
        return cover;
    }

    public void setCover(SlideShowBean cover) {
        this.cover = cover;
    }

    public List<SlideShowBean> getSlide_show() {
        return slide_show;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getSlide_show.
     */
    public void setSlide_show(List<SlideShowBean> slide_show) {
        this.slide_show = slide_show;
    }

    public List<SlideShowBean> getPlan() {
        return plan;
    }

    public void setPlan(List<SlideShowBean> plan) {
        this.plan = plan;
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

    public List<SlideShowBean> getExclusive_img() {
        return exclusive_img;
    }

    public void setExclusive_img(List<SlideShowBean> exclusive_img) {
        this.exclusive_img = exclusive_img;
    }

    public List<AddFangdongBean> getLandlord_phone_array() {
        return landlord_phone_array;
    }

    /**
     * Keeps the given list reference. Its elements are AddFangdongBean objects from another
     * package, and they must be serializable for this bean to serialize.
     */
    public void setLandlord_phone_array(List<AddFangdongBean> landlord_phone_array) {
        this.landlord_phone_array = landlord_phone_array;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * An alternate spelling that reads agent_date, the same field that getAgent_date returns.
     */
    public String getAgent_data() {
        return agent_date;
    }

    /**
     * Writes agent_date, replacing any value set through setAgent_date, so the later of the two
     * calls wins.
     */
    public void setAgent_data(String agent_data) {
        this.agent_date = agent_data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<String> getDish_name() {
        return dish_name;
    }

    /**
     * Replaces the whole list reference. It does not merge with any list stored before.
     */
    public void setDish_name(List<String> dish_name) {
        this.dish_name = dish_name;
    }

    public List<ProjectNamePhone> getDish_name_arr() {
        return dish_name_arr;
    }

    public void setDish_name_arr(List<ProjectNamePhone> dish_name_arr) {
        this.dish_name_arr = dish_name_arr;
    }

    public List<String> getExclusive_name() {
        return exclusive_name;
    }

    public void setExclusive_name(List<String> exclusive_name) {
        this.exclusive_name = exclusive_name;
    }

    public List<ProjectNamePhone> getExclusive_name_arr() {
        return exclusive_name_arr;
    }

    public void setExclusive_name_arr(List<ProjectNamePhone> exclusive_name_arr) {
        this.exclusive_name_arr = exclusive_name_arr;
    }

    public List<ProjectNamePhone> getAgents_name_arr() {
        return agents_name_arr;
    }

    public void setAgents_name_arr(List<ProjectNamePhone> agents_name_arr) {
        this.agents_name_arr = agents_name_arr;
    }

    /**
     * Describes one stored image by its file name and save path. It is Serializable so that the
     * outer bean, which holds these objects in fields and lists, can itself be serialized.
     */
    public static class SlideShowBean implements Serializable{
        /**
         * file_name : upload_file_two_checklistitems_1557651162.jpeg
         * save_path : https://img.example/upload_file_two_checklistitems_1557651162.jpeg
         */

        private String file_name;
        /**
         * Stored as given. No check ties it to file_name, so the two can describe different files
         * if set that way.
         */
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
         * Only this nested type overrides toString. The outer bean keeps Object's default text.
         */
        @Override
        public String toString() {
            // Builds the text by string concatenation, so a null field prints as null. For
            // example, file_name "a.jpg" with save_path unset gives
            // SlideShowBean{file_name='a.jpg', save_path='null'}.
            return "SlideShowBean{" +
                    "file_name='" + file_name + '\'' +
                    ", save_path='" + save_path + '\'' +
                    '}';
        }
    }
}
