/*
 * Carries a single refresh flag in a public field.
 */
package com.evlevex.tonglian.event;

public class RefreshAddRoleEvent {
    public boolean mIsRefresh;
    public RefreshAddRoleEvent(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }
}
