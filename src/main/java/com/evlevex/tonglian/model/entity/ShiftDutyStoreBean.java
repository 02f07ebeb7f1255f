/*
 * Holds a store id and name and adapts them to TransferItemListPopWidow.SimpleItem the same way
 * the branch bean does, using id as the item id and name as the content.
 */
package com.evlevex.tonglian.model.entity;

import com.evlevex.tonglian.ui.mine.shift_duty.transfer.TransferItemListPopWidow;

import java.io.Serializable;

/*
 * 转勤：门店
 * */
public class ShiftDutyStoreBean implements Serializable, TransferItemListPopWidow.SimpleItem {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getSimpleItemId() {
        return String.valueOf(id);
    }

    @Override
    public String getSimpleItemContent() {
        // Returns name as it is, so the result is null when setName was never called.
        return name;
    }

    @Override
    public TransferItemListPopWidow.SimpleItem getSimpleItemData() {
        return this;
    }
}
