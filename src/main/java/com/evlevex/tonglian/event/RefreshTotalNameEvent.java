/*
 * Carries a search keyword, refresh flag, search type and an optional collect value, set through
 * one of two constructors.
 */
package com.evlevex.tonglian.event;

public class RefreshTotalNameEvent {

    public boolean mIsRefresh;

    public String mSearchKeyword;

    public String mSearchType;

    public String mSearchCollect;


    /**
     * The three-argument form leaves mSearchCollect null, so readers of that field must allow for
     * null.
     */
    public RefreshTotalNameEvent(String searchKeyword, boolean isRefresh, String searchType) {
        this.mSearchKeyword = searchKeyword;
        this.mIsRefresh = isRefresh;
        this.mSearchType = searchType;
    }

    public RefreshTotalNameEvent(String searchKeyword, boolean isRefresh, String searchType, String searchCollect) {
        this.mSearchKeyword = searchKeyword;
        this.mIsRefresh = isRefresh;
        this.mSearchType = searchType;
        this.mSearchCollect = searchCollect;
    }
}
