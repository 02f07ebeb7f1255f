/*
 * Holds a refresh flag and a string naming where the refresh came from, both read through getters.
 */
package com.evlevex.tonglian.event;

public class CheckRefreshListEvent {
    private boolean mIsRefresh;
    private String mRefreshFrom;

    public CheckRefreshListEvent(boolean isRefresh, String refreshFrom) {
        mIsRefresh = isRefresh;
        mRefreshFrom = refreshFrom;
    }

    public boolean getIsRefresh() {
        return mIsRefresh;
    }

    public String getRefreshFrom() {
        return mRefreshFrom;
    }
}
