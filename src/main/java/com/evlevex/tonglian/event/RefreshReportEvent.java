/*
 * Carries one public boolean, isRefresh, set at construction.
 */
package com.evlevex.tonglian.event;

public class RefreshReportEvent {
    public boolean isRefresh;

    public RefreshReportEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
