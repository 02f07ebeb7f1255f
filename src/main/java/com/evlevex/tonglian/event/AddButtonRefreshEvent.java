/*
 * Carries one show flag, readable through the public field or through getIsShow.
 */
package com.evlevex.tonglian.event;

public class AddButtonRefreshEvent {
    public boolean mIsShow;

    public AddButtonRefreshEvent(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean getIsShow() {
        return mIsShow;
    }
}
