/*
 * Holds either a detail bean with its code or a refresh flag, depending on which constructor is
 * used.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.model.newentity.secondary_house.SecondaryHouseDetailBean;

public class RefreshSecondayHouseEvent {

    public boolean mIsRefresh;

    public SecondaryHouseDetailBean mProjectInfo;
    public String mCode;


    public RefreshSecondayHouseEvent(SecondaryHouseDetailBean projectInfo, String code) {
        this.mProjectInfo = projectInfo;
        this.mCode = code;
    }

    /**
     * This form leaves mProjectInfo and mCode null; the other form leaves mIsRefresh false.
     */
    public RefreshSecondayHouseEvent(boolean isRefresh) {
        this.mIsRefresh = isRefresh;
    }
}
