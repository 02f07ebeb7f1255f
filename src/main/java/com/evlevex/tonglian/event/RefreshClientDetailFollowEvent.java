/*
 * Carries a refresh flag and a source string in public fields.
 */
package com.evlevex.tonglian.event;

public class RefreshClientDetailFollowEvent {
    public boolean mIsRefresh;
    public String mFrom;
    public RefreshClientDetailFollowEvent(boolean isRefresh,String from) {
        mFrom = from;
        mIsRefresh = isRefresh;
    }
}
