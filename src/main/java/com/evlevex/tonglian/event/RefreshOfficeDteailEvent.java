/*
 * Carries either an office detail bean with a code or a refresh flag; each constructor leaves the
 * other fields null or false.
 */
package com.evlevex.tonglian.event;

import com.evlevex.tonglian.model.newentity.office.OfficeDetailBean;

public class RefreshOfficeDteailEvent {
    public OfficeDetailBean mProjectInfo;
    public String mCode;
    public boolean mIsRefresh;

    public RefreshOfficeDteailEvent(OfficeDetailBean projectInfo, String code) {
        mProjectInfo = projectInfo;
        mCode = code;
    }
    public RefreshOfficeDteailEvent(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }
}
