/*
 * Carries a refresh flag and a refresh type, plus an agent id, a city site id or a city name,
 * depending on the constructor. The REFRESH_ constants are the type strings that getRefreshType
 * can be compared against. Each constructor sets only its own fields, so strings it skips stay
 * null and the site id stays 0.
 */
package com.evlevex.tonglian.event;

public class CheckOpenCityRefreshListEvent {
    private boolean mIsRefresh;
    private String mAgentId;
    private String mCity;
    private int mCitySiteId;
    private String mRefreshType;

    /**
     * All sixteen values differ, so a given refresh type string matches at most one constant.
     */
    public final static String REFRESH_CHECK = "check";
    public final static String REFRESH_OPEN_CHECK_CITY = "open_check_city";
    public final static String REFRESH_MY_STORE_CIYT = "my_store_city";
    public final static String REFRESH_MY_CLIENT_CITY = "my_client_city";
    public final static String REFRESH_DAILT_OPERATION_FINE_CIYT = "daily_operation_fine_city";
    public final static String REFRESH_REIM_CHECK_CITY = "reim_check_city";
    public final static String REFRESH_TUIKUAN_CHECK_CITY = "tuikuan_check_city";
    public final static String REFRESH_SHOUKUAN_CHECK_CITY = "shoukuan_check_city";
    public final static String REFRESH_NEGOTIATION_CIYT = "negotiation_city";
    public final static String REFRESH_MY_CLIENT_COLLECT_CIYT = "my_client_collect_city";
    public final static String REFRESH_LOSS_AGENT_CIYT = "loss_agent";
    public final static String REFRESH_FOLLOW_CIYT = "follow_city";
    public final static String REFRESH_FENHONG_CIYT = "my_fenhong_city";
    public final static String REFRESH_ACHIEVEMENT_LIST = "achievement_list";
    public final static String REFRESH_BILLING_AWARD = "billing_award";
    public static final String REFRESH_LOCATION = "location";

    /**
     * Overloads are chosen by the second argument's type: a String selects this one and an int
     * selects the next. For example, (true, 5, REFRESH_LOCATION) sets mCitySiteId to 5 and leaves
     * mAgentId null.
     */
    public CheckOpenCityRefreshListEvent(boolean isRefresh, String agentId, String refreshType) {
        mIsRefresh = isRefresh;
        mAgentId = agentId;
        mRefreshType = refreshType;
    }

    public CheckOpenCityRefreshListEvent(boolean isRefresh, int citySiteId, String refreshType) {
        mIsRefresh = isRefresh;
        mCitySiteId = citySiteId;
        mRefreshType = refreshType;
    }

    public CheckOpenCityRefreshListEvent(boolean isRefresh, String agentId, int citySiteId, String refreshType) {
        mIsRefresh = isRefresh;
        mAgentId = agentId;
        mCitySiteId = citySiteId;
        mRefreshType = refreshType;
    }

    public CheckOpenCityRefreshListEvent(boolean isRefresh, String refreshType) {
        mIsRefresh = isRefresh;
        mRefreshType = refreshType;
    }

    /**
     * This is the only constructor that sets mCity, so getCity returns null for events built any
     * other way.
     */
    public CheckOpenCityRefreshListEvent(boolean isRefresh, String agentId, String city, String refreshType) {
        mIsRefresh = isRefresh;
        mAgentId = agentId;
        mCity = city;
        mRefreshType = refreshType;
    }

    public boolean getIsRefresh() {
        return mIsRefresh;
    }

    public String getAgentId() {
        return mAgentId;
    }

    /**
     * Returns 0 when the event was built by a constructor without citySiteId.
     */
    public int getCitySiteId() {
        return mCitySiteId;
    }

    public String getRefreshType() {
        return mRefreshType;
    }

    public String getCity() {
        return mCity;
    }
}
