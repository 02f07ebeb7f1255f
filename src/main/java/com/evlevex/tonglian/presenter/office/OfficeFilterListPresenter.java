/*
 * Drives a filtered, paged office list. The view stores its choices with updateSearchFilter, then
 * calls loadOfficeByFilter for page 1 or loadMore for the next page. Each load turns the stored
 * fields into a request map, sends it through OfficeModel, and reports the list with a has-more
 * flag, or an error, to the view on the main thread. loadOfficeFilter fetches a city's filter
 * options and saves them as JSON in shared preferences. The get…List methods parse the cached
 * options read through UserInfoUtils and return one list per call.
 */
package com.evlevex.tonglian.presenter.office;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeFilterListContract;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.entity.newbean.Stations;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.model.newentity.office.OfficeTypeBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Filter state lives in fields between calls, so updateSearchFilter must run before the first load
 * for the request to reflect the user's choices.
 */
public class OfficeFilterListPresenter implements OfficeFilterListContract.Presenter {

    private OfficeModel mModel;
    private OfficeFilterListContract.View mView;
    private CompositeSubscription mSubscriptions;

    /**
     * Page being or last requested: set to 1 by loadOfficeByFilter, raised by loadMore and lowered
     * again when that later page fails.
     */
    private int mPageNo;
    private String mStoreType;
    private String mSearchKeyword;
    private String mCity;
    private String mDisc;
    private String mBusinessCircle;
    private String mAcreage;
    private String mRent;
    private String mTags;
    /**
     * A time of 0 means no time filter and leaves its key out of the request.
     */
    private long mStartTime;
    private long mEndTime;
    private String mSearchCondition;
    /**
     * Flag fields: mShelves counts as unset at 0 and the other five at -1, and only set ones are
     * sent. They start at Java's default 0, so until updateSearchFilter runs the -1 flags are sent
     * with the value 0.
     */
    private int mShelves;
    private int mDujia;
    private int mOpen;
    private int mSuopan;
    private int mIsVip;
    private int mIsQiuzu;
    /**
     * Typed-in ranges: when both ends of a pair are non-empty, they replace the preset range from
     * mRent or mAcreage.
     */
    private String mStartRent;
    private String mEndRent;
    private String mStartArea;
    private String mEndArea;
    private String mStationsIds;


    public OfficeFilterListPresenter(OfficeFilterListContract.View view) {
        mModel = OfficeModel.getInstance();
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {


    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

//    获取项目筛选条件
    @Override
    public ArrayList<DistrictFilter> getDistrictList(Context context) {
        ArrayList<DistrictFilter> districtFilters;
        // Any failure is caught and turned into a null return, so callers must handle null. That
        // includes unparsable JSON, and a missing cache, for which Gson returns null and the
        // following getArea call throws.
        String officeFilter = UserInfoUtils.getOfficeFilter(context);

        try {
            districtFilters = new Gson().fromJson(officeFilter, ProjectFilter.class).getArea();
            return districtFilters;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList<Stations> getStationsList(Context context) {
        ArrayList<Stations> mStations;
        String officeFilter = UserInfoUtils.getOfficeFilter(context);

        try {
            // As in getDistrictList, the whole cached JSON is parsed again on every call, and null
            // comes back on any failure.
            mStations = new Gson().fromJson(officeFilter, ProjectFilter.class).getStations();
            return mStations;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public ArrayList<String> getTypeList(Context context) {
        ArrayList<String> yetai;
        String officeFilter = UserInfoUtils.getOfficeFilter(context);

        try {
            yetai = new Gson().fromJson(officeFilter, ProjectFilter.class).getYetai();
            return yetai;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList<AcreageFilter> getAcreageList(Context context) {
        ArrayList<AcreageFilter> acreageFilters;
        String officeFilter = UserInfoUtils.getOfficeFilter(context);

        try {
            acreageFilters = new Gson().fromJson(officeFilter, ProjectFilter.class).getAcreage();
            return acreageFilters;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList<RentFilter> getRentList(Context context) {
        ArrayList<RentFilter> rentFilters;
        String officeFilter = UserInfoUtils.getOfficeFilter(context);

        try {
            rentFilters = new Gson().fromJson(officeFilter, ProjectFilter.class).getMoney();
            return rentFilters;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList<String> getMoreTagList(Context context) {
        ArrayList<String> moreTagList;
        String officeFilter = UserInfoUtils.getOfficeFilter(context);

        try {
            moreTagList = new Gson().fromJson(officeFilter, ProjectFilter.class).getMore();
            return moreTagList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public List<OfficeTypeBean> getOfficeTypeList(Context context) {

        // Types come from the office_type string array, in resource order.
        String[] mFilterTypes = context.getResources().getStringArray(R.array.office_type);
        List<String> typeList = new ArrayList<>(Arrays.asList(mFilterTypes));

        List<OfficeTypeBean> officeTypeBeanList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            OfficeTypeBean typeBean = new OfficeTypeBean();
            // The id is the index as a string, so the first entry gets id "0", which
            // getRequestMapByFilter treats as no type filter; that entry is also the only one
            // checked by default.
            typeBean.setTypeId(String.valueOf(i));
            typeBean.setType(typeList.get(i));
            if (i == 0) {
                typeBean.setCheck(true);
            } else {
                typeBean.setCheck(false);
            }
            officeTypeBeanList.add(typeBean);
        }
        return officeTypeBeanList;

    }

//    写字楼


    @Override
    public void updateSearchFilter(String officeType, String keyword, String city, String district, String area,
                                   AcreageFilter acreage, RentFilter rent, String tags,
                                   long startTime, long endTime, String searchCondition, int shelves,
                                   int dujia, int isopen, int suopan, int isVip, int isQiuzu,
                                   String startRent, String endRent, String startArea, String endArea,
                                   String stationsIds) {

        this.mStoreType = officeType;
        this.mSearchKeyword = keyword;
        this.mCity = city;
        this.mDisc = district;
        this.mBusinessCircle = area;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mSearchCondition = searchCondition;
        // A null preset becomes an empty id, which getRequestMapByFilter reads as no preset range.
        if (acreage != null) {
            this.mAcreage = acreage.getId();
        } else {
            this.mAcreage = "";
        }

        if (rent != null) {
            this.mRent = rent.getId();
        } else {
            this.mRent = "";
        }

        this.mTags = tags;
        this.mShelves = shelves;
        this.mDujia = dujia;
        this.mOpen = isopen;
        this.mSuopan = suopan;
        this.mIsVip = isVip;
        this.mIsQiuzu = isQiuzu;
        this.mStartRent = startRent;
        this.mEndRent = endRent;
        this.mStartArea = startArea;
        this.mEndArea = endArea;
        this.mStationsIds = stationsIds;

    }

    @Override
    public void loadOfficeByFilter() {
        // Resetting to 1 makes the next request the first page for the current filter.
        mPageNo = 1;
        getProjectListByFilter();
    }

    @Override
    public void loadMore() {
        // Incremented before the request, and getProjectListByFilter undoes it if that page fails.
        mPageNo++;
        getProjectListByFilter();
    }

//   筛选条件的请求参数
    private Map<String, Object> getRequestMapByFilter() {

        // Only filters that are set add a key, so an unused filter is simply absent from the
        // request.
        Map<String, Object> requestMap = new HashMap<>();

        if (!StringUtils.isEmpty(mStoreType) && !mStoreType.equals("0")) {
            requestMap.put("type", mStoreType);
        }

        if (!StringUtils.isEmpty(mSearchCondition)) {
            // The keyword goes under exactly one key, chosen by which of the four condition labels
            // mSearchCondition equals. No matching label, or an empty keyword, sends no keyword.
            if (mSearchCondition.equals("楼盘名称") && !StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("title", mSearchKeyword);
            }
            if (mSearchCondition.equals("房源编号") && !StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("id", mSearchKeyword);
            }

            if (mSearchCondition.equals("房源地址") && !StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("address", mSearchKeyword);
            }

            if (mSearchCondition.equals("房东手机号") && !StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("landlord_phone", mSearchKeyword);
            }

        }

        // The city is left out when it is empty or equals the literal label in this check.
        if (!StringUtils.isEmpty(mCity) && !mCity.equals("全部")) {
            requestMap.put("city", mCity);
        }

        // The district is left out when it equals the same label or the city-wide entry built from
        // "全" plus the city, e.g. city C with district "全C". business_id is only sent together
        // with a district, and "0" counts as no business circle.
        if (!StringUtils.isEmpty(mDisc) && !mDisc.equals("全部") && !mDisc.equals("全" + mCity)) {
            requestMap.put("disc", mDisc);
            if (!StringUtils.isEmpty(mBusinessCircle) && !mBusinessCircle.equals("0")) {
                requestMap.put("business_id", mBusinessCircle);
            }
        }

        // Typed bounds win only when both are non-empty; with just one filled in, the preset from
        // mRent is used instead.
        if (!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent)) {
            requestMap.put("price_total_start", mStartRent);
            requestMap.put("price_total_end", mEndRent);
        } else if (mRent != null && !StringUtils.isEmpty(mRent) && !mRent.equals("-1")) {

            // Rent presets: "0" sends a start of 30000 with no end, "1" 10000 to 30000, and "2" 0
            // to 10000; "-1" or any other id adds no rent keys.
            if (mRent.equals("0")) {
                requestMap.put("price_total_start", "30000");
            } else if (mRent.equals("1")) {
                requestMap.put("price_total_start", "10000");
                requestMap.put("price_total_end", "30000");
            } else if (mRent.equals("2")) {
                requestMap.put("price_total_start", "0");
                requestMap.put("price_total_end", "10000");
            }
        }


        if (!StringUtils.isEmpty(mStartArea) && !StringUtils.isEmpty(mEndArea)) {
            requestMap.put("area_start", mStartArea);
            requestMap.put("area_end", mEndArea);

        } else if (mAcreage != null && !StringUtils.isEmpty(mAcreage) && !mAcreage.equals("-1")) {
            // Area presets: "0" to "4" map to 0–30, 30–60, 60–100, 100–300 and 300–500, and "5" to
            // a start of 500 with no upper bound; other ids add nothing.
            if (mAcreage.equals("0")) {
                requestMap.put("area_start", "0");
                requestMap.put("area_end", "30");
            } else if (mAcreage.equals("1")) {
                requestMap.put("area_start", "30");
                requestMap.put("area_end", "60");
            } else if (mAcreage.equals("2")) {
                requestMap.put("area_start", "60");
                requestMap.put("area_end", "100");
            } else if (mAcreage.equals("3")) {
                requestMap.put("area_start", "100");
                requestMap.put("area_end", "300");
            } else if (mAcreage.equals("4")) {
                requestMap.put("area_start", "300");
                requestMap.put("area_end", "500");
            } else if (mAcreage.equals("5")) {
                requestMap.put("area_start", "500");
            }
        }

        if (mTags != null && !StringUtils.isEmpty(mTags)) {
            requestMap.put("shop_sign", mTags);
        }

        if (mStartTime != 0) {
            requestMap.put("start_time", mStartTime);
        }
        if (mEndTime != 0) {
            requestMap.put("end_time", mEndTime);
        }

        // status treats 0 as unset, unlike the flags below, which use -1, so 0 is a valid value
        // for those.
        if (mShelves != 0) {
            requestMap.put("status", mShelves);
        }

        if (mDujia != -1) {
            requestMap.put("is_exclusive_type", mDujia);
        }

        if (mIsQiuzu != -1) {
            requestMap.put("is_rent", mIsQiuzu);
        }

        if (mOpen != -1) {
            requestMap.put("is_show", mOpen);
        }

        if (mSuopan != -1)
            requestMap.put("is_lock", mSuopan);

        if (mIsVip != -1) {
            requestMap.put("is_vip", mIsVip);
        }

        if (mStationsIds != null && !StringUtils.isEmpty(mStationsIds)) {
            requestMap.put("stations_ids", mStationsIds);
        }

        // pageSize must stay in step with the 20 that onNext uses to decide whether more pages may
        // exist.
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", 20);
        // Logged before the token is added so it does not end up in the log
        LogUtils.e("requestMap", "" + requestMap);
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        return requestMap;
    }

//    根据条件获取房源列表
    private void getProjectListByFilter() {
        // The page number is captured so the callbacks know which page this response belongs to,
        // even if mPageNo changes while the request is in flight.
        final int pageNo = mPageNo;
        Subscription s = mModel.getOfficeListByFilter(getRequestMapByFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<OfficeBuildingListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // Rolls back a failed later page so the next loadMore asks for it again.
                        // For example, if page 3 fails, mPageNo drops to 2 and the retry requests
                        // 3. Page 1 is never lowered, and nothing is rolled back if another load
                        // has changed mPageNo since.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<OfficeBuildingListBean>> OfficeBuildingListBean) {
                        LogUtils.e("success", "" + OfficeBuildingListBean);

                        // Only code "200" counts as success; any other code shows the server
                        // message as an error and rolls back the page, as a network failure does.
                        if (OfficeBuildingListBean.getCode().equals("200")) {
                            // A page of 20 or more tells the view more may follow, and a shorter
                            // or null list marks the last page.
                            if (OfficeBuildingListBean.getData() != null && OfficeBuildingListBean.getData().size() >= 20) {
                                mView.showOfficeListView(OfficeBuildingListBean.getData(), true);
                            } else {
                                mView.showOfficeListView(OfficeBuildingListBean.getData(), false);
                            }

                        } else {
                            if (pageNo > 1 && mPageNo == pageNo) {
                                mPageNo--;
                            }
                            mView.showNetErrorView(OfficeBuildingListBean.getMsg());
                        }

                    }
                });
        mSubscriptions.add(s);
    }



    @Override
    public void loadOfficeFilter(String city) {

        // Fetches the filter options for the given city and caches them on success.
        Subscription s = mModel.getSearchFilter(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void call(BaseResponse<ProjectFilter> officeFilterResponseT) {
                        LogUtils.e("officeFilterResponseT--doOnNext", "" + officeFilterResponseT);
                        // This doOnNext comes after observeOn, so the cache write runs on the main
                        // thread, and apply() saves to disk in the background. clearOfficeFilter
                        // runs only on code "200", so any other reply leaves the old cache in
                        // place.
                        if (officeFilterResponseT.getCode().equals("200")) {

                            UserInfoUtils.clearOfficeFilter(AppApplication.getInstance());
                            SharedPreferences m = AppApplication.getInstance().getSharedPreferences("office_filter_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor e = m.edit();
                            e.putString("office_filter", new Gson().toJson(officeFilterResponseT.getData()));
                            e.apply();


                        }
                    }
                })

                .subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are only logged and the view is not told, so the previously
                        // cached options stay as they were.
                        LogUtils.e("loadOfficeFilter-error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> officeFilterResponseT) {

                        // Nothing more is needed here, because the caching already happened in
                        // doOnNext.
                        LogUtils.e("pofficeFilterResponseT--Call", "" + officeFilterResponseT);

                    }
                });
        // Kept like the list requests so that unSubscribe also cancels a pending filter fetch.
        mSubscriptions.add(s);
    }

 

}
