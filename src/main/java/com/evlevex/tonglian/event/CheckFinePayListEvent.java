/*
 * Holds a can-back flag and a fine type string, both set in the constructor and exposed only
 * through getters.
 */
package com.evlevex.tonglian.event;

public class CheckFinePayListEvent {
    private boolean mIsCanBack;
    private String mFineType;

    public CheckFinePayListEvent(boolean isCanBack, String fineType) {
        mIsCanBack = isCanBack;
        mFineType = fineType;
    }

    public boolean getIsCanBack() {
        return mIsCanBack;
    }

    public String getFineType() {
        return mFineType;
    }
}
