/*
 * Carries either a refresh flag or an unread count string, whichever its constructor sets.
 */
package com.evlevex.tonglian.event;

public class RefreshChatMsgEvent {
    public boolean mIsRefresh;
    public String mRefreshUnreadCount;

    public RefreshChatMsgEvent(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    public RefreshChatMsgEvent(String unReadCount) {
        mRefreshUnreadCount = unReadCount;
    }
}
