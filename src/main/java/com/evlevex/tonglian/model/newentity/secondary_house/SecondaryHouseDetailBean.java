/*
 * Carries the detail of one second-hand house in three parts: a RoomInfoBean with house, price and
 * agent data, a list of RoomImgBean images, and a list of contact phones that reuses
 * AddFangdongBean. The outer class only holds these parts, and every nested field is plain data
 * with a getter and setter. Each part stays null until its setter runs, so readers need to check
 * room_info and both lists before use.
 */
package com.evlevex.tonglian.model.newentity.secondary_house;

import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;

import java.util.List;

public class SecondaryHouseDetailBean {

    /**
     * room_info is a single object while room_img and room_linkman_phone are lists; a missing part
     * leaves its field null rather than empty.
     */
    private RoomInfoBean room_info;
    private List<RoomImgBean> room_img;
    /**
     * room_linkman_phone holds AddFangdongBean entries, the type OfficeDetailBean uses for
     * landlord_info, so a change to that type affects both.
     */
    private List<AddFangdongBean> room_linkman_phone;

    /**
     * Callers reach house fields through this getter, for example getRoom_info().getFloor(), which
     * throws NullPointerException when room_info is unset.
     */
    public RoomInfoBean getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomInfoBean room_info) {
        this.room_info = room_info;
    }

    /**
     * Returns the stored list itself, so callers that sort or filter it change what this bean
     * holds; the same applies to getRoom_linkman_phone.
     */
    public List<RoomImgBean> getRoom_img() {
        return room_img;
    }

    public void setRoom_img(List<RoomImgBean> room_img) {
        this.room_img = room_img;
    }

    public List<AddFangdongBean> getRoom_linkman_phone() {
        return room_linkman_phone;
    }

    public void setRoom_linkman_phone(List<AddFangdongBean> room_linkman_phone) {
        this.room_linkman_phone = room_linkman_phone;
    }

    /**
     * Flat record of the house itself with only accessors; ints default to 0 and strings to null
     * when never set.
     */
    public static class RoomInfoBean {

        /**
         * id identifies this house and area_id its area, with area_title carrying the area's name
         * as text; nothing ties the title to the id.
         */
        private int id;
        private int area_id;
        private String area_title;
        /**
         * province, city, disc and address are separate strings, and no method builds one from the
         * others.
         */
        private String province;
        private String city;
        private String disc;
        private String address;
        /**
         * number and room_number are both text, while floor and floor_total are ints here, unlike
         * the strings OfficeDetailBean uses for its floors.
         */
        private String number;
        /**
         * floor and floor_total are not checked against each other, so a floor above floor_total
         * is stored as given.
         */
        private int floor;
        private int floor_total;
        private String room_number;
        /**
         * sell_status and fitment are int codes whose meanings this class does not define; an
         * unset value reads as 0.
         */
        private int sell_status;
        /**
         * covered_area is a string, so any area-based price calculation must parse it first.
         */
        private String covered_area;
        /**
         * room, hall, toilet and kitchen are plain counts; 0 is both the default and a possible
         * real count.
         */
        private int room;
        private int hall;
        private int toilet;
        private int kitchen;
        private int fitment;
        /**
         * listed_price, base_price and average_price are independent strings; average_price is not
         * derived from listed_price and covered_area here, so the three can disagree.
         */
        private String listed_price;
        private String base_price;
        private String average_price;
        /**
         * Three agent slots follow, each with an id, name and phone: agent, exclusive agent and
         * key agent, then an uploader with a name and phone but no id.
         */
        private int agent_id;
        private String agent_name;
        private String agent_phone;
        /**
         * is_exclusive_type is kept apart from the exclusive agent fields, so it can be non-zero
         * while those are null or 0, and the reverse.
         */
        private int is_exclusive_type;
        private int exclusive_agent_id;
        private String exclusive_agent_name;
        private String exclusive_agent_phone;
        /**
         * agent_start_time and agent_end_time are strings with no order check between them.
         */
        private String agent_start_time;
        private String agent_end_time;
        private int key_agent_id;
        private String key_agent_name;
        private String key_agent_phone;
        private String upload_agent_name;
        private String upload_agent_phone;
        /**
         * source is an int code, while intro and owner_intro are free text with no length or
         * content check.
         */
        private int source;
        private String intro;
        private String owner_intro;
        /**
         * create_time and update_time are text; comparing them as strings orders them correctly
         * only if both use the same fixed-width format.
         */
        private String create_time;
        private String update_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getArea_title() {
            return area_title;
        }

        public void setArea_title(String area_title) {
            this.area_title = area_title;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getFloor_total() {
            return floor_total;
        }

        public void setFloor_total(int floor_total) {
            this.floor_total = floor_total;
        }

        public String getRoom_number() {
            return room_number;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public int getSell_status() {
            return sell_status;
        }

        public void setSell_status(int sell_status) {
            this.sell_status = sell_status;
        }

        public String getCovered_area() {
            return covered_area;
        }

        public void setCovered_area(String covered_area) {
            this.covered_area = covered_area;
        }

        public int getRoom() {
            return room;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        public int getHall() {
            return hall;
        }

        public void setHall(int hall) {
            this.hall = hall;
        }

        public int getToilet() {
            return toilet;
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public int getKitchen() {
            return kitchen;
        }

        public void setKitchen(int kitchen) {
            this.kitchen = kitchen;
        }

        public int getFitment() {
            return fitment;
        }

        public void setFitment(int fitment) {
            this.fitment = fitment;
        }

        public String getListed_price() {
            return listed_price;
        }

        public void setListed_price(String listed_price) {
            this.listed_price = listed_price;
        }

        public String getBase_price() {
            return base_price;
        }

        public void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        public String getAverage_price() {
            return average_price;
        }

        public void setAverage_price(String average_price) {
            this.average_price = average_price;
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

        public String getAgent_phone() {
            return agent_phone;
        }

        public void setAgent_phone(String agent_phone) {
            this.agent_phone = agent_phone;
        }

        public int getIs_exclusive_type() {
            return is_exclusive_type;
        }

        public void setIs_exclusive_type(int is_exclusive_type) {
            this.is_exclusive_type = is_exclusive_type;
        }

        public int getExclusive_agent_id() {
            return exclusive_agent_id;
        }

        public void setExclusive_agent_id(int exclusive_agent_id) {
            this.exclusive_agent_id = exclusive_agent_id;
        }

        public String getExclusive_agent_name() {
            return exclusive_agent_name;
        }

        public void setExclusive_agent_name(String exclusive_agent_name) {
            this.exclusive_agent_name = exclusive_agent_name;
        }

        public String getExclusive_agent_phone() {
            return exclusive_agent_phone;
        }

        public void setExclusive_agent_phone(String exclusive_agent_phone) {
            this.exclusive_agent_phone = exclusive_agent_phone;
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

        public int getKey_agent_id() {
            return key_agent_id;
        }

        public void setKey_agent_id(int key_agent_id) {
            this.key_agent_id = key_agent_id;
        }

        public String getKey_agent_name() {
            return key_agent_name;
        }

        public void setKey_agent_name(String key_agent_name) {
            this.key_agent_name = key_agent_name;
        }

        public String getKey_agent_phone() {
            return key_agent_phone;
        }

        public void setKey_agent_phone(String key_agent_phone) {
            this.key_agent_phone = key_agent_phone;
        }

        public String getUpload_agent_name() {
            return upload_agent_name;
        }

        public void setUpload_agent_name(String upload_agent_name) {
            this.upload_agent_name = upload_agent_name;
        }

        public String getUpload_agent_phone() {
            return upload_agent_phone;
        }

        public void setUpload_agent_phone(String upload_agent_phone) {
            this.upload_agent_phone = upload_agent_phone;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getOwner_intro() {
            return owner_intro;
        }

        public void setOwner_intro(String owner_intro) {
            this.owner_intro = owner_intro;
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
    }

    /**
     * One house image with an id, an int img_type code, a name and a path; images of every type
     * share the room_img list, and separating them by img_type is up to the caller.
     */
    public static class RoomImgBean {

        private int id;
        /**
         * img_type reads 0 when absent, which a filter cannot tell apart from a real type 0.
         */
        private int img_type;
        private String img_name;
        private String image_path;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getImg_type() {
            return img_type;
        }

        public void setImg_type(int img_type) {
            this.img_type = img_type;
        }

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }

        /**
         * image_path is returned exactly as stored; nothing here checks it is non-null or adds a
         * host to it.
         */
        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }
}
