/*
 * Carries a checked flag and a source string, plus optionally a site agent id, a city and a site
 * id. The longer constructors each add the next of these in that order, and every value a
 * constructor skips stays null or 0.
 */
package com.evlevex.tonglian.event;

public class CitySiteCheckEvent {
    private boolean isChecked;
    private String mFrom;
    private int mSiteAgentId;
    private String mCity;
    private int mSiteId;

    public CitySiteCheckEvent(boolean isChecked, String mFrom, int siteAgentId) {
        this.isChecked = isChecked;
        mSiteAgentId = siteAgentId;
        this.mFrom = mFrom;
    }

    public CitySiteCheckEvent(boolean isChecked, String mFrom, int siteAgentId, String mCity) {
        this.isChecked = isChecked;
        mSiteAgentId = siteAgentId;
        this.mFrom = mFrom;
        this.mCity = mCity;
    }

    /**
     * This is the only constructor that sets mSiteId, so getSiteId returns 0 otherwise.
     */
    public CitySiteCheckEvent(boolean isChecked, String mFrom, int siteAgentId, String mCity, int mSiteId) {
        this.isChecked = isChecked;
        mSiteAgentId = siteAgentId;
        this.mFrom = mFrom;
        this.mCity = mCity;
        this.mSiteId = mSiteId;
    }

    /**
     * Leaves the site agent id at 0 and the city null.
     */
    public CitySiteCheckEvent(boolean isChecked, String from) {
        this.isChecked = isChecked;
        this.mFrom = from;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getmSiteAgentId() {
        return mSiteAgentId;
    }

    public String getmFrom() {
        return mFrom;
    }

    public String getmCity() {
        return mCity;
    }

    public int getSiteId() {
        return mSiteId;
    }
}
