/*
 * Holds one record, made of an int id, four Strings and a list of InventoryArrBean items, all
 * exposed through plain getters and setters with no checks.
 */
package com.evlevex.tonglian.model.newentity.mine;

import java.io.Serializable;
import java.util.List;

public class PropertyDetail implements Serializable {

    private int inv_id;
    private String office_name;
    private String date;
    private String store_name;
    private String signature_img;
    /**
     * getInventoryArr returns the stored list itself, so edits made through it change this bean,
     * and the list is null until setInventoryArr is called. Java serialization writes its elements
     * only if InventoryArrBean is serializable; otherwise it throws NotSerializableException.
     */
    private List<InventoryArrBean> inventoryArr;

    public String getSignature_img() {
        return signature_img;
    }

    public void setSignature_img(String signature_img) {
        this.signature_img = signature_img;
    }

    public int getInv_id() {
        return inv_id;
    }

    public void setInv_id(int inv_id) {
        this.inv_id = inv_id;
    }

    public String getOffice_name() {
        return office_name;
    }

    public void setOffice_name(String office_name) {
        this.office_name = office_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<InventoryArrBean> getInventoryArr() {
        return inventoryArr;
    }

    public void setInventoryArr(List<InventoryArrBean> inventoryArr) {
        this.inventoryArr = inventoryArr;
    }


}
