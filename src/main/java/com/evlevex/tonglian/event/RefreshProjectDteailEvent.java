/*
 * Carries either a shop detail bean with a code, or a refresh flag with an int house type; each
 * constructor leaves the other pair null, false or 0.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;

public class RefreshProjectDteailEvent {
    public ShopDetailBean mProjectInfo;
    public String mCode;
    public boolean mIsRefresh;
    public int mHouseType;

    public RefreshProjectDteailEvent(ShopDetailBean projectInfo, String code) {
        mProjectInfo = projectInfo;
        mCode = code;
    }

    public RefreshProjectDteailEvent(boolean isRefresh,int houseType) {
        mIsRefresh = isRefresh;
        mHouseType = houseType;
    }
}
