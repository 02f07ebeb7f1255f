/*
 * Holds a start time, an end time and a site id, all set once by the constructor and exposed only
 * through getters.
 */
package com.evlevex.tonglian.event;

public class AchievementListRefreshListEvent {
    private String mStartTime;
    private String mEndTime;
    private int mSiteId;

    /**
     * Arguments are stored by position: the first is what getStartTime returns, the second
     * getEndTime, the third getSiteId.
     */
    public AchievementListRefreshListEvent(String clientId, String startTime, int status) {
        mStartTime = clientId;
        mEndTime = startTime;
        mSiteId = status;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public int getSiteId() {
        return mSiteId;
    }

    public String getEndTime() {
        return mEndTime;
    }
}
