/*
 * Holds one refresh flag, set in the constructor and read through getIsRefresh.
 */
package com.evlevex.tonglian.event;

public class RefreshCheckVoucherListEvent {
    private boolean isRefresh;

    public RefreshCheckVoucherListEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean getIsRefresh() {
        return isRefresh;
    }
}
