/*
 * Holds a single refresh flag, set once in the constructor and read through getIsRefresh.
 */
package com.evlevex.tonglian.event;

public class CheckCityRefreshListEvent {
    private boolean mIsRefresh;

    public CheckCityRefreshListEvent(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    public boolean getIsRefresh() {
        return mIsRefresh;
    }
}
