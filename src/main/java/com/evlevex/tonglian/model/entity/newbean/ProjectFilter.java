/*
 * Carries six filter lists. area, money, acreage and stations hold DistrictFilter, RentFilter,
 * AcreageFilter and Stations items, while yetai and more hold plain strings. Each field is an
 * ArrayList that is set and returned as the same object, so changes to a returned list show up
 * here. Any field is null until its setter runs.
 */
package com.evlevex.tonglian.model.entity.newbean;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 项目列表中筛选出的数据
 * */

public class ProjectFilter implements Serializable {

    private ArrayList<DistrictFilter> area;
    private ArrayList<String> yetai;
    private ArrayList<RentFilter> money;
    private ArrayList<AcreageFilter> acreage;
    private ArrayList<String> more;
    private ArrayList<Stations> stations;

    public ArrayList<Stations> getStations() {
        return stations;
    }

    public void setStations(ArrayList<Stations> stations) {
        this.stations = stations;
    }

    public ArrayList<String> getYetai() {
        return yetai;
    }

    public void setYetai(ArrayList<String> yetai) {
        this.yetai = yetai;
    }

    public ArrayList<RentFilter> getMoney() {
        return money;
    }

    public void setMoney(ArrayList<RentFilter> money) {
        this.money = money;
    }

    public ArrayList<AcreageFilter> getAcreage() {
        return acreage;
    }

    public void setAcreage(ArrayList<AcreageFilter> acreage) {
        this.acreage = acreage;
    }

    public ArrayList<String> getMore() {
        return more;
    }

    public void setMore(ArrayList<String> more) {
        this.more = more;
    }

    public ArrayList<DistrictFilter> getArea() {
        return area;
    }

    public void setArea(ArrayList<DistrictFilter> area) {
        this.area = area;
    }

    /**
     * Each ArrayList prints its elements in order through their own toString. For example, yetai
     * holding the strings a and b prints yetai=[a, b], while an unset field prints null.
     */
    @Override
    public String toString() {
        return "ProjectFilter{" +
                "area=" + area +
                ", yetai=" + yetai +
                ", money=" + money +
                ", acreage=" + acreage +
                ", more=" + more +
                ", stations=" + stations +
                '}';
    }
}
