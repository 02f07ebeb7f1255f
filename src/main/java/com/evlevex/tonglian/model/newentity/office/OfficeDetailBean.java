/*
 * Carries the full detail of one office listing: location and coordinates, prices and fees, floor
 * and room data, lease and agency terms, status flags, and nested contact, uploader, landlord and
 * image data. Each member is a plain field with a getter and setter, and no method checks or
 * converts a value. Nested objects and lists come in through their own setters and stay null until
 * set, so readers must null-check them before use.
 */
package com.evlevex.tonglian.model.newentity.office;

import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;

import java.util.List;

public class OfficeDetailBean {

    /**
     * id names this listing and building_id its building; the two are independent ints, and either
     * holds 0 when never set.
     */
    private int id;
    private int building_id;
    private String title;
    private String city;
    private String disc;
    private String business_name;
    private String address;
    private String traffic_info;
    /**
     * Latitude and longitude are kept as strings, unlike the doubles in MapShopItem, so a map view
     * must parse them and handle null or malformed text itself.
     */
    private String latitude;
    private String longitude;
    /**
     * area, price, price_total and reference_average_price are all text; a missing value is null
     * rather than 0, and nothing here keeps the total consistent with the unit price and area.
     */
    private String area;
    private String price;
    private String price_total;
    private String reference_average_price;
    /**
     * station_start and station_end form a pair that no method ties together, so either can be set
     * without the other.
     */
    private String station_start;
    private String station_end;
    /**
     * decoration, floor_tag, type and the other int fields hold codes that this class does not
     * define; an unset one reads as 0, which can clash with a real code 0.
     */
    private int decoration;
    private int floor_tag;
    /**
     * floor and floor_total are strings here, whereas RoomInfoBean holds its floors as ints, so
     * code moving values between the two needs a conversion.
     */
    private String floor;
    private String floor_total;
    private int type;
    /**
     * room_number is text and room_num an int; they are stored separately and neither is derived
     * from the other.
     */
    private String room_number;
    private int room_num;
    private String mansion;
    private int is_register;
    /**
     * age_limit_start and age_limit_end, like agent_start_time and agent_end_time further down,
     * are unparsed strings, so no order between start and end is enforced.
     */
    private String age_limit_start;
    private String age_limit_end;
    /**
     * rent_free is an int, while payment_month, deposit_month and the fee fields that follow are
     * strings, so the numeric one defaults to 0 and the text ones to null.
     */
    private int rent_free;
    private String payment_month;
    private String deposit_month;
    private String management_fee;
    private int is_partition;
    private String slotting_fee;
    private String enter_date;
    private String carport;
    private String fee_rule;
    private int source;
    /**
     * Timestamps stay as strings in whatever format they were stored in; nothing here parses or
     * compares them.
     */
    private String create_time;
    private String update_time;
    private String landlord_remark;
    /**
     * is_exclusive_type sits apart from exclusive_info; setting one does not touch the other, so
     * the flag alone does not show whether exclusive_info is present.
     */
    private int is_exclusive_type;
    private String agent_start_time;
    private String agent_end_time;
    private String shop_sign;
    /**
     * is_collect, is_rent and is_can_edit are int flags, not booleans, so tests must compare
     * numbers; a flag never set reads as 0.
     */
    private int is_collect;
    private int is_rent;
    private int is_can_edit;
    /**
     * exclusive_info and upload_info are single nested objects defined at the bottom of this class
     * and are null until assigned.
     */
    private ExclusiveInfoBean exclusive_info;
    private UploadInfoBean upload_info;
    /**
     * landlord_info reuses AddFangdongBean from the mine package, so a change to that type alters
     * what this detail can hold.
     */
    private List<AddFangdongBean> landlord_info;
    /**
     * carousel_image and building_image share the CarouselImageBean type, which carries only an
     * image path, so the two lists differ only by which field holds them.
     */
    private List<CarouselImageBean> carousel_image;
    private List<CarouselImageBean> building_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTraffic_info() {
        return traffic_info;
    }

    public void setTraffic_info(String traffic_info) {
        this.traffic_info = traffic_info;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public String getReference_average_price() {
        return reference_average_price;
    }

    public void setReference_average_price(String reference_average_price) {
        this.reference_average_price = reference_average_price;
    }

    public String getStation_start() {
        return station_start;
    }

    public void setStation_start(String station_start) {
        this.station_start = station_start;
    }

    public String getStation_end() {
        return station_end;
    }

    public void setStation_end(String station_end) {
        this.station_end = station_end;
    }

    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public int getFloor_tag() {
        return floor_tag;
    }

    public void setFloor_tag(int floor_tag) {
        this.floor_tag = floor_tag;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloor_total() {
        return floor_total;
    }

    public void setFloor_total(String floor_total) {
        this.floor_total = floor_total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public String getMansion() {
        return mansion;
    }

    public void setMansion(String mansion) {
        this.mansion = mansion;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public String getAge_limit_start() {
        return age_limit_start;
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

    public int getRent_free() {
        return rent_free;
    }

    public void setRent_free(int rent_free) {
        this.rent_free = rent_free;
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

    public String getManagement_fee() {
        return management_fee;
    }

    public void setManagement_fee(String management_fee) {
        this.management_fee = management_fee;
    }

    public int getIs_partition() {
        return is_partition;
    }

    public void setIs_partition(int is_partition) {
        this.is_partition = is_partition;
    }

    public String getSlotting_fee() {
        return slotting_fee;
    }

    public void setSlotting_fee(String slotting_fee) {
        this.slotting_fee = slotting_fee;
    }

    public String getEnter_date() {
        return enter_date;
    }

    public void setEnter_date(String enter_date) {
        this.enter_date = enter_date;
    }

    public String getCarport() {
        return carport;
    }

    public void setCarport(String carport) {
        this.carport = carport;
    }

    public String getFee_rule() {
        return fee_rule;
    }

    public void setFee_rule(String fee_rule) {
        this.fee_rule = fee_rule;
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

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getLandlord_remark() {
        return landlord_remark;
    }

    public void setLandlord_remark(String landlord_remark) {
        this.landlord_remark = landlord_remark;
    }

    public int getIs_exclusive_type() {
        return is_exclusive_type;
    }

    public void setIs_exclusive_type(int is_exclusive_type) {
        this.is_exclusive_type = is_exclusive_type;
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

    public String getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_rent() {
        return is_rent;
    }

    public void setIs_rent(int is_rent) {
        this.is_rent = is_rent;
    }

    public int getIs_can_edit() {
        return is_can_edit;
    }

    public void setIs_can_edit(int is_can_edit) {
        this.is_can_edit = is_can_edit;
    }

    public ExclusiveInfoBean getExclusive_info() {
        return exclusive_info;
    }

    public void setExclusive_info(ExclusiveInfoBean exclusive_info) {
        this.exclusive_info = exclusive_info;
    }

    public UploadInfoBean getUpload_info() {
        return upload_info;
    }

    public void setUpload_info(UploadInfoBean upload_info) {
        this.upload_info = upload_info;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits by the caller change this bean;
     * the same holds for the two image-list getters below.
     */
    public List<AddFangdongBean> getLandlord_info() {
        return landlord_info;
    }

    public void setLandlord_info(List<AddFangdongBean> landlord_info) {
        this.landlord_info = landlord_info;
    }

    public List<CarouselImageBean> getCarousel_image() {
        return carousel_image;
    }

    public void setCarousel_image(List<CarouselImageBean> carousel_image) {
        this.carousel_image = carousel_image;
    }

    public List<CarouselImageBean> getBuilding_image() {
        return building_image;
    }

    public void setBuilding_image(List<CarouselImageBean> building_image) {
        this.building_image = building_image;
    }

    /**
     * One image entry with a single path string; nothing checks that the path is non-null or
     * non-empty.
     */
    public static class CarouselImageBean {

        private String image_path;

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }

    /**
     * Name and phone pair held in exclusive_info; both are free text, and the phone gets no format
     * check.
     */
    public static class ExclusiveInfoBean {

        private String name;
        private String phone;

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

    /**
     * Holds only a name, reached through upload_info; with no id, two uploaders sharing a name
     * cannot be told apart here.
     */
    public static class UploadInfoBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
