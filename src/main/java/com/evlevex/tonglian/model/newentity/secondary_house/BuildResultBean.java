/*
 * Holds one building search result: ids, title, address with province, city and disc, coordinates,
 * and an upload id. Every field is an int or String, so the whole object passes through Java
 * serialization without further work.
 */
package com.evlevex.tonglian.model.newentity.secondary_house;

import java.io.Serializable;

public class BuildResultBean implements Serializable {

    private int id;
    /**
     * area_id and upload_id are separate int references next to id; each reads 0 when never set,
     * which cannot be told apart from a real 0.
     */
    private int area_id;
    private String title;
    private String address;
    /**
     * province, city and disc are stored apart from address, and nothing keeps them consistent.
     */
    private String province;
    private String city;
    private String disc;
    /**
     * Coordinates are strings, so map code must parse them and handle null or bad text.
     */
    private String latitude;
    private String longitude;
    private int upload_id;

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

    public int getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(int upload_id) {
        this.upload_id = upload_id;
    }
}
