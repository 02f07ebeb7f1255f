/*
 * Carries one refresh flag in a public field.
 */
package com.evlevex.tonglian.event;

public class RefreshPersonalInfoEvent {

    public boolean isRefresh;

    public RefreshPersonalInfoEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
