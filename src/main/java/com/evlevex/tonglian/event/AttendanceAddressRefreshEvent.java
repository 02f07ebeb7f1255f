/*
 * Carries either an address with longitude and latitude, or a refresh flag with a view name; each
 * constructor fills only its own group.
 */
package com.evlevex.tonglian.event;

public class AttendanceAddressRefreshEvent {
    private String mAddress;
    private String mlon;
    private String mLat;
    private boolean mIsRefreshAddress;
    private String mRefreshView;

    /**
     * Leaves the refresh flag false and the refresh view null.
     */
    public AttendanceAddressRefreshEvent(String address, String lon, String lat) {
        mAddress = address;
        mlon = lon;
        mLat = lat;
    }

    /**
     * Leaves the address, longitude and latitude null.
     */
    public AttendanceAddressRefreshEvent(boolean isRefreshAddress, String refreshView) {
        mIsRefreshAddress = isRefreshAddress;
        mRefreshView = refreshView;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getLon() {
        return mlon;
    }

    public String getLat() {
        return mLat;
    }

    public boolean ismIsRefreshAddress() {
        return mIsRefreshAddress;
    }

    public String RefreshView() {
        return mRefreshView;
    }
}
