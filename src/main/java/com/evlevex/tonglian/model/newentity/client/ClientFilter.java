/*
 * Bundles four lists of filter options: yetai as strings, money as RentFilter, acreage as
 * AcreageFilter and industry as BrandIndustrySearchBean. The first three are typed as ArrayList,
 * so their setters accept only ArrayList values, while industry takes any List. All four start
 * null.
 */
package com.evlevex.tonglian.model.newentity.client;

import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClientFilter implements Serializable{
    private ArrayList<String> yetai;
    private ArrayList<RentFilter> money;
    private ArrayList<AcreageFilter> acreage;
    private List<BrandIndustrySearchBean> industry;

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

    public List<BrandIndustrySearchBean> getIndustry() {
        return industry;
    }

    public void setIndustry(List<BrandIndustrySearchBean> industry) {
        this.industry = industry;
    }

    @Override
    public String toString() {
        // String concatenation uses each list's own toString, and a null list prints as "null"
        // rather than throwing.
        return "ClientFilter{" +
                "yetai=" + yetai +
                ", money=" + money +
                ", acreage=" + acreage +
                ", industry=" + industry +
                '}';
    }
}
