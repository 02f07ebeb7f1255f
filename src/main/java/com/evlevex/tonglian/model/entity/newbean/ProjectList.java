/*
 * Holds one entry of a project list as seventeen String fields, each with a plain getter and
 * setter and no checks. Values such as price, room_num_left, room_num_total and balance_num stay
 * text here. Any sum or comparison therefore needs a parse that copes with null or non-numeric
 * input, because Integer.parseInt throws NumberFormatException on both. Nothing is derived between
 * fields, and setters may run in any order.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;

/*
 * 项目列表
 * */

public class ProjectList implements Serializable {

    /**
     * Every field starts null, so a getter called before its setter returns null, not an empty
     * string.
     */
    private String disccircles;
    private String id;
    private String title;
    private String city;
    private String disc;
    private String price;
    /**
     * iscanreport is a String, not a boolean, so callers compare its text. No set of allowed
     * values is enforced here.
     */
    private String iscanreport;
    private String shangpu_type;
    private String tag;
    private String shangpu_tags;
    /**
     * Nothing here ties left to total. For example, left='5' with total='3' is accepted as is.
     */
    private String room_num_left;
    private String room_num_total;
    private String imagename;
    private String url;
    private String balance_num;
    private String rent_type;
    /**
     * area is a single String here, while ProjectFilter.area is a list of DistrictFilter. This
     * code does not link the two.
     */
    private String area;

    public String getDisccircles() {
        return disccircles;
    }

    public void setDisccircles(String disccircles) {
        this.disccircles = disccircles;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIscanreport() {
        return iscanreport;
    }

    public void setIscanreport(String iscanreport) {
        this.iscanreport = iscanreport;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getShangpu_type() {
        return shangpu_type;
    }

    public void setShangpu_type(String shangpu_type) {
        this.shangpu_type = shangpu_type;
    }

    public String getShangpu_tags() {
        return shangpu_tags;
    }

    public void setShangpu_tags(String shangpu_tags) {
        this.shangpu_tags = shangpu_tags;
    }

    public String getRoom_num_left() {
        return room_num_left;
    }

    public void setRoom_num_left(String room_num_left) {
        this.room_num_left = room_num_left;
    }

    public String getRoom_num_total() {
        return room_num_total;
    }

    public void setRoom_num_total(String room_num_total) {
        this.room_num_total = room_num_total;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBalance_num() {
        return balance_num;
    }

    public void setBalance_num(String balance_num) {
        this.balance_num = balance_num;
    }

    public String getRent_type() {
        return rent_type;
    }

    public void setRent_type(String rent_type) {
        this.rent_type = rent_type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Most values are wrapped in quotes, but shangpu_tags, room_num_left, room_num_total and url
     * are not. A null title therefore prints title='null', which looks like the text null, while a
     * null url prints url=null. An empty title prints title=''.
     */
    @Override
    public String toString() {
        return "ProjectList{" +
                "disccircles='" + disccircles + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", city='" + city + '\'' +
                ", disc='" + disc + '\'' +
                ", price='" + price + '\'' +
                ", iscanreport='" + iscanreport + '\'' +
                ", shangpu_type='" + shangpu_type + '\'' +
                ", tag='" + tag + '\'' +
                ", shangpu_tags=" + shangpu_tags +
                ", room_num_left=" + room_num_left +
                ", room_num_total=" + room_num_total +
                ", imagename='" + imagename + '\'' +
                ", url=" + url +
                ", balance_num='" + balance_num + '\'' +
                ", rent_type='" + rent_type + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}
