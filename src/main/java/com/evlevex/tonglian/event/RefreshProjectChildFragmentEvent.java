/*
 * Carries a refresh flag with search keywords and a search condition, plus a store type when built
 * with four arguments.
 */
package com.evlevex.tonglian.event;

public class RefreshProjectChildFragmentEvent {

    public boolean isRefresh;
    public String storeType;
    public String keywords;
    public String mSearchCondition;

    public RefreshProjectChildFragmentEvent(boolean isRefresh, String storeType, String keywords, String searchCondition) {
        this.isRefresh = isRefresh;
        this.storeType = storeType;
        this.keywords = keywords;
        this.mSearchCondition = searchCondition;
    }

    /**
     * Leaves storeType null, which is the only difference from the four-argument constructor.
     */
    public RefreshProjectChildFragmentEvent(boolean isRefresh, String keywords, String searchCondition) {
        this.isRefresh = isRefresh;
        this.keywords = keywords;
        this.mSearchCondition = searchCondition;
    }
}
