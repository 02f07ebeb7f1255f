/*
 * Holds two flags, a refresh flag and a client genjin flag, each read-only after construction
 * through its is- getter.
 */
package com.evlevex.tonglian.event;

public class RefreshClientGenjinListEvent {
    private boolean mIsRefresh;
    private boolean mIsClientGenjin;

    public RefreshClientGenjinListEvent(boolean isRefresh, boolean isClientGenjin) {
        mIsRefresh = isRefresh;
        mIsClientGenjin = isClientGenjin;
    }

    public boolean isRefresh() {
        return mIsRefresh;
    }

    public boolean isClientGenjin() {
        return mIsClientGenjin;
    }
}
