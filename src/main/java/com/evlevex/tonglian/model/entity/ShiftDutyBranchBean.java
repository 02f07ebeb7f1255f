/*
 * Stores a branch id and name and exposes them through the three SimpleItem methods of
 * TransferItemListPopWidow, so a branch can be passed wherever that interface is expected.
 */
package com.evlevex.tonglian.model.entity;

import com.evlevex.tonglian.ui.mine.shift_duty.transfer.TransferItemListPopWidow;

import java.io.Serializable;

/*
 * 转勤：部门
 * */
public class ShiftDutyBranchBean implements Serializable, TransferItemListPopWidow.SimpleItem {

    private int branchId;
    private String branchName;

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    @Override
    public String getSimpleItemId() {
        // The int id is turned into text, so 12 becomes "12"; an id that was never set gives "0".
        return String.valueOf(branchId);
    }

    @Override
    public String getSimpleItemContent() {
        return branchName;
    }

    @Override
    public TransferItemListPopWidow.SimpleItem getSimpleItemData() {
        // Returns this same object, not a copy, so edits made through the result change this bean.
        return this;
    }
}
