/*
 * Holds one client record: an int user id, text fields for contact, location, type, rent and time,
 * and both a single img_path string and an img_arr list of ImgArrBean file names. Getters and
 * setters pass values through unchanged, so location parts and the detail address are never
 * combined here.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class ClientRentBean implements Serializable {

    /**
     * Primitive, so 0 until set; every other top-level field is a reference and starts null.
     */
    private int user_id;
    private String user_nick;
    private String user_phone;
    /**
     * Province, city, district and address_detail are four independent strings; a caller building
     * a full address must join them and handle any that are null.
     */
    private String province;
    private String city;
    private String district;
    private String address_detail;
    private String manage_type;
    /**
     * Held as a String, so comparing or summing rents needs parsing by the caller.
     */
    private String expected_rent;
    private String create_time;
    private String img_path;
    /**
     * The setter keeps the caller's list reference, and null clears it; img_path is not updated
     * when this list changes.
     */
    private List<ImgArrBean> img_arr;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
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

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getManage_type() {
        return manage_type;
    }

    public void setManage_type(String manage_type) {
        this.manage_type = manage_type;
    }

    public String getExpected_rent() {
        return expected_rent;
    }

    public void setExpected_rent(String expected_rent) {
        this.expected_rent = expected_rent;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public List<ImgArrBean> getImg_arr() {
        return img_arr;
    }

    public void setImg_arr(List<ImgArrBean> img_arr) {
        this.img_arr = img_arr;
    }

    public static class ImgArrBean implements Serializable {

        private String file_name;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }
    }
}
