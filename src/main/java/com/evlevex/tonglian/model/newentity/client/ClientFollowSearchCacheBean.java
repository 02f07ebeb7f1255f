/*
 * Holds five search values (a name string, a content string, two long times and an int page) in
 * mutable fields. Every getter and setter is plain and has no checks, so any value that is set
 * comes back unchanged.
 */
package com.evlevex.tonglian.model.newentity.client;

public class ClientFollowSearchCacheBean {

    private String searchName;
    private String searchContent;
    /**
     * Start and end times are longs that default to 0. Nothing here checks that the start comes
     * before the end.
     */
    private long searchStartTime;
    private long searchEndTime;
    /**
     * The page is 0 on a new instance, and the setter accepts negative values as well.
     */
    private int searchPage;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public long getSearchStartTime() {
        return searchStartTime;
    }

    public void setSearchStartTime(long searchStartTime) {
        this.searchStartTime = searchStartTime;
    }

    public long getSearchEndTime() {
        return searchEndTime;
    }

    public void setSearchEndTime(long searchEndTime) {
        this.searchEndTime = searchEndTime;
    }

    public int getSearchPage() {
        return searchPage;
    }

    public void setSearchPage(int searchPage) {
        this.searchPage = searchPage;
    }
}
