/*
 * Describes one shop from a search: its id and name, a contact name and phone, a
 * province-city-district-address breakdown and a coordinate pair. Every field is a string with a
 * plain getter and setter, and nothing here is validated or derived.
 */
package com.evlevex.tonglian.model.entity.microbean;

import java.io.Serializable;

/*
 * 门店搜索结果
 * */
public class ShopSearch implements Serializable {

    /**
     * store_id and store_name keep their underscore names. The Gson converter registered in
     * RetrofitService matches JSON keys to field names, so renaming one drops its value when the
     * bean is parsed that way.
     */
    private String store_id;
    private String store_name;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Latitude and longitude stay as text, so using them as numbers needs Double.parseDouble,
     * which throws on null or empty input.
     */
    private String latitude;
    private String longitude;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
