/*
 * Holds one office search hit: an id, title, address, business name, floor count, intro and a list
 * of traffic lines. Being Serializable, an instance can go through Java serialization as long as
 * its traffic list is a serializable List implementation.
 */
package com.evlevex.tonglian.model.newentity.office;

import java.io.Serializable;
import java.util.List;

public class OfficeSearchBean implements Serializable {

    private int id;
    private String title;
    private String address;
    private String business_name;
    /**
     * floor_total is a string here, so any numeric comparison has to parse it first.
     */
    private String floor_total;
    private String intro;
    /**
     * traffic stays null when never set, so callers that iterate it should check first.
     */
    private List<String> traffic;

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

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getFloor_total() {
        return floor_total;
    }

    public void setFloor_total(String floor_total) {
        this.floor_total = floor_total;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getTraffic() {
        return traffic;
    }

    public void setTraffic(List<String> traffic) {
        this.traffic = traffic;
    }
}
