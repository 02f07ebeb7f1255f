/*
 * Holds a city, an area, a business name and a business id from one selection, stored in that
 * argument order and read through the getm getters.
 */
package com.evlevex.tonglian.event;

public class MapSelectRefreshListEvent {
    private String mCity;
    private String mArea;
    private String mBusiness;
    private String mBusinessId;

    public MapSelectRefreshListEvent(String city, String area, String business, String businessId) {
        mCity = city;
        mArea = area;
        mBusiness = business;
        mBusinessId = businessId;
    }

    public String getmCity() {
        return mCity;
    }

    public String getmArea() {
        return mArea;
    }

    public String getmBusiness() {
        return mBusiness;
    }

    public String getmBusinessId() {
        return mBusinessId;
    }
}
