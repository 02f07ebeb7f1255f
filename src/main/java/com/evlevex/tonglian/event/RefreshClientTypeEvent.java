/*
 * Carries a refresh flag and an int client type in public fields.
 */
package com.evlevex.tonglian.event;

public class RefreshClientTypeEvent {
    public int mClientType;
    public boolean mIsRefresh;
    public RefreshClientTypeEvent(boolean isRefresh,int clientType) {
        mClientType = clientType;
        mIsRefresh = isRefresh;
    }
}
