/*
 * Holds one detail record for a store: ids, a name, a date, a type, signature data, an agent name
 * and two lists of nested items. It is a mutable serializable value object whose accessors store
 * and return references unchanged, so the lists are shared with callers.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class PropertyStoreDetailListBean implements Serializable {

    private int inv_id;
    private int store_id;
    private String store_name;
    private String date;
    /**
     * type is a String here, unlike the int type fields of other beans in this package, so
     * comparing it with int codes needs conversion.
     */
    private String type;
    /**
     * signature_img and signature_time are separate Strings, so one may be set without the other.
     */
    private String signature_img;
    private String signature_time;
    private String agent_name;
    /**
     * The field is named store_info but holds InventoryArrBean elements. Serializing this bean
     * succeeds only if the list and each element in it are serializable.
     */
    private List<InventoryArrBean> store_info;
    /**
     * Null until set, and its entries keep the order the setter received.
     */
    private List<CheckTimeLineBean> check_time_line;

    public int getInv_id() {
        return inv_id;
    }

    public void setInv_id(int inv_id) {
        this.inv_id = inv_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSignature_img() {
        return signature_img;
    }

    public void setSignature_img(String signature_img) {
        this.signature_img = signature_img;
    }

    public String getSignature_time() {
        return signature_time;
    }

    public void setSignature_time(String signature_time) {
        this.signature_time = signature_time;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public List<InventoryArrBean> getStore_info() {
        return store_info;
    }

    public void setStore_info(List<InventoryArrBean> store_info) {
        this.store_info = store_info;
    }

    public List<CheckTimeLineBean> getCheck_time_line() {
        return check_time_line;
    }

    public void setCheck_time_line(List<CheckTimeLineBean> check_time_line) {
        this.check_time_line = check_time_line;
    }
}
