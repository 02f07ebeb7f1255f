/*
 * Holds a flag and a tag; the constructor's mIsRefresh argument is what getIsFirstFinish returns.
 */
package com.evlevex.tonglian.event;

public class AddStoreCacheNextEvent {
    public boolean mFirstFinish;
    public String mTag;
    public AddStoreCacheNextEvent(boolean mIsRefresh,String tag) {
        mFirstFinish = mIsRefresh;
        mTag = tag;
    }

    public boolean getIsFirstFinish() {
        return mFirstFinish;
    }

    public String getTag() {
        return mTag;
    }
}
