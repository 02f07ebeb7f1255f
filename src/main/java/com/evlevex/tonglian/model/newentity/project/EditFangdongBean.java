/*
 * Groups one int id, a list of AddFangdongBean entries and a remark text, shaped after the sample
 * JSON in the class comment, and each getter returns exactly what its setter stored.
 */
package com.evlevex.tonglian.model.newentity.project;

import com.evlevex.tonglian.model.newentity.mine.AddFangdongBean;

import java.io.Serializable;
import java.util.List;

public class EditFangdongBean implements Serializable {
    /**
     * house_id : 123
     * landlord_data : [{"createtime":1522374136,"id":1,"idcard":"445","landlord_name":"mmm","weixin":"kkkk"},{"createtime":1522374136,"id":1,"idcard":"445","landlord_name":"mmm","weixin":"kkkk"}]
     * landlord_remark : abc
     */

    private int house_id;
    /**
     * Null until set, and the setter keeps the caller's list reference, so later changes to that
     * list show through here. Serializing this object with entries also requires AddFangdongBean
     * to be Serializable.
     */
    private List<AddFangdongBean> landlord_data;
    private String landlord_remark;

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getLandlord_remark() {
        return landlord_remark;
    }

    public void setLandlord_remark(String landlord_remark) {
        this.landlord_remark = landlord_remark;
    }

    public List<AddFangdongBean> getLandlord_data() {
        return landlord_data;
    }

    public void setLandlord_data(List<AddFangdongBean> landlord_data) {
        this.landlord_data = landlord_data;
    }

}
