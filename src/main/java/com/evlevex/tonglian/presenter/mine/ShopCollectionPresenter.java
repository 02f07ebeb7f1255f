/*
 * Drives the shop collection list. The view stores its filters with updateSearchFilter, then
 * getShopList (page 1) or loadMoreStoreList (next page) calls getCollections. That method turns
 * the stored filter fields into a request map and asks MineModel for one page. Results come back
 * on the main thread with a has-more flag, and a failed load rolls the page counter back. Filter
 * option lists are parsed on demand from cached ProjectFilter JSON, which loadProjectFilter
 * refreshes from HomeModel; all requests share one CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShopCollectionListContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopCollectionPresenter implements ShopCollectionListContract.Presenter {
    private ShopCollectionListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Page size sent with every request. The has-more check in onNext uses the literal 10, which
     * matches this value.
     */
    private int mPageSize = 10;
    /**
     * Page counter starting at 1, shared by the refresh, load-more and error paths. It is read
     * when the request map is built, not when the response arrives.
     */
    private int mPageNo = 1;
    private int mCarefullyChosen = 1;// 精选优铺
    //搜索框输入文本 mSearchKeyword
    private String mSearchKeyword;
    // 位置区域
    private String mCity,mDisc,mBusinessCircle;
    // 业态类型
    private String mType;
    // 面积
    private String mAcreage;
    // 租金
    private String mRent;
    // 更多 ：标签
    private String mTags;
    // 签约起始时间区间
    private long mStartTime;
    // 签约起始时间区间
    private long mEndTime;
    /**
     * Shelf status. 0 means it is not sent; any other value goes out as "status".
     */
    private int mShelves;
    /**
     * This flag and the four after it use -1 to mean no filter; any other value, including 0, is
     * sent.
     */
    private int mDujia;// 独家
    private int mOpen;// 公开
    private int mSuopan;// 锁盘
    private int mIsVip; // vip
    private int mIsQiuzu; // 求租
    private int mIsMineSelect;// 我的录入
    /**
     * Explicit rent and area bounds. When both ends of a pair are non-empty, they override the
     * preset id in mRent or mAcreage.
     */
    private String mStartRent, mEndRent, mStartArea, mEndArea;
    private String mToken;//用户令牌
    private String mFrom;


    public ShopCollectionPresenter(ShopCollectionListContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending page, site and filter requests but keeps the composite usable
        // for the next request.
        mSubscriptions.clear();
    }

    /*重新刷新列表*/
    @Override
    public void getShopList() {
        // Resetting to 1 before building the request makes a refresh always fetch the first page,
        // whatever page load-more had reached.
        mPageNo = 1;
        getCollections();
    }

    @Override
    public void loadMoreStoreList() {
        // The counter is raised before the request is built, and getCollections' callbacks lower
        // it again if the load fails. For example, if page 3 fails, the counter goes back to 2, so
        // the next load-more asks for page 3 again.
        mPageNo++;
        getCollections();
    }

    @Override
    public ArrayList<DistrictFilter> getDistrictList(Context context) {
        // Each filter getter re-reads and re-parses the whole cached JSON string and returns just
        // one part of it.
        String filter = UserInfoUtils.getProjectFilter(context);

        try {
            return new Gson().fromJson(filter, ProjectFilter.class).getArea();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public ArrayList<String> getTypeList(Context context) {
        String filter = UserInfoUtils.getProjectFilter(context);

        try {
            return new Gson().fromJson(filter, ProjectFilter.class).getYetai();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public ArrayList<AcreageFilter> getAcreageList(Context context) {

        String filter = UserInfoUtils.getProjectFilter(context);

        try {
            return new Gson().fromJson(filter, ProjectFilter.class).getAcreage();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ArrayList<RentFilter> getRentList(Context context) {

        String filter = UserInfoUtils.getProjectFilter(context);

        try {
            return new Gson().fromJson(filter, ProjectFilter.class).getMoney();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ArrayList<String> getMoreTagList(Context context) {

        String filter = UserInfoUtils.getProjectFilter(context);

        try {
            return new Gson().fromJson(filter, ProjectFilter.class).getMore();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


 /**
     * 请求数据
     */
    public void getCollections() {
        // Snapshot of the page this request asks for. The callbacks compare it with the live
        // counter so that a stale response cannot undo a newer change.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getCollectionShops(getRequestMapByFilter()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ShopListBean>>>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {

                        // Rolls back only for load-more pages, and only if nothing has moved the
                        // counter since. If a refresh reset it to 1 while page 3 was loading,
                        // mPageNo is 1, not 3, so it is left alone.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                }

                    @Override
                    public void onNext(BaseResponse<List<ShopListBean>> response) {
                        LogUtils.e("success", "" + response);
                        // A delivered response counts as success only when its code string is
                        // "200". Any other code shows the server message on the error view, after
                        // the same page rollback as in onError.
                        if (response.getCode().equals("200")) {
                            if (response.getData() != null) {
                                // A list of 10 or more items means more may follow, so the view is
                                // told it can load more. A shorter list ends paging, and a missing
                                // list is still passed on as null with has-more false.
                                if (response.getData().size() >= 10)
                                    mView.showCollectionShopListResultView(response.getData(), true);
                                else
                                    mView.showCollectionShopListResultView(response.getData(), false);
                            } else {
                                mView.showCollectionShopListResultView(response.getData(), false);
                            }
                        } else {
                            if (pageNo > 1 && mPageNo == pageNo) {
                                mPageNo--;
                            }
                            mView.showNetErrorView(response.getMsg());
                        }

                    }

                });
        mSubscriptions.add(subscription);

    }
    @Override
    public void getAgentGroupSite(String phone, final int siteId) {
        // Fetches city sites through ClientModel, using a token read from UserInfoUtils at call
        // time rather than mToken. The raw response goes to the view without a code check.
        Subscription subscription = ClientModel.getInstance()
                .getCitySiteList(phone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));

                    }

                    @Override
                    public void onNext(BaseResponse responseT) {
                        LogUtils.e("clientResponse", "" + responseT);

                        mView.showGetAgentGroupSite(responseT);
                    }

                });
        mSubscriptions.add(subscription);

    }



    @Override
    public void loadProjectFilter(String city) {

        // doOnNext sits after observeOn, so the cache write runs on the main thread just before
        // the subscriber's onNext shows the same response.
        Subscription subscription = HomeModel.getInstance().getProjectSearchFilter(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void call(BaseResponse<ProjectFilter> responseT) {
                        LogUtils.e("projectFilterResponseT--doOnNext", "" + responseT);
                        // Only a "200" response replaces the cache. The old filter is cleared,
                        // then the data is serialized back to JSON under "project_filter" in the
                        // private "project_filter_info" preferences. apply() updates the in-memory
                        // copy at once and writes to disk later.
                        if (responseT.getCode().equals("200")) {
                            UserInfoUtils.clearProjectFilter(AppApplication.getInstance());
                            SharedPreferences projectSearch = AppApplication.getInstance().getSharedPreferences("project_filter_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = projectSearch.edit();
                            edit.putString("project_filter", new Gson().toJson(responseT.getData()));
                            edit.apply();
                        }
                    }
                }).subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed filter load is only logged. The view gets no call and the
                        // previously cached filter stays in place.
                        LogUtils.e("loadProjectFilter-error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> responseT) {
                        LogUtils.e("projectFilterResponseT--Call", "" + responseT);
                        // The view receives every delivered response, including non-"200" ones
                        // that left the cache untouched.
                        mView.showGetFilterResultView(responseT);

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void updateSearchFilter(String token, String city, String disc, String businessCircle, String type, AcreageFilter acreage, RentFilter price, String tag, long startTime, long endTime, int shelves, int dujia, int open, int suopan, int isVip, int isQiuzu, int isMineSelect, String startRent, String endRent, String startArea, String endArea,String from) {
        // Only stores the filter state and requests nothing. The new values take effect on the
        // next getShopList or loadMoreStoreList, and a load-more would apply them to the current
        // page count.
        mToken = token;
        mCity = city;
        mDisc = disc;
        mBusinessCircle = businessCircle;
        mType = type;
        mStartTime = startTime;
        mEndTime = endTime;
        // A null acreage or price preset becomes an empty id, which getRequestMapByFilter treats
        // as no preset.
        if (acreage != null)
            mAcreage = acreage.getId();
        else mAcreage = "";
        if (price != null)
            mRent = price.getId();
        else
            mRent = "";
        mTags = tag;
        mShelves = shelves;
        mDujia = dujia;
        mOpen = open;
        mSuopan = suopan;
        mIsVip = isVip;
        mIsQiuzu = isQiuzu;
        mIsMineSelect = isMineSelect;
        mStartRent = startRent;
        mEndRent = endRent;
        mStartArea = startArea;
        mEndArea = endArea;
        mFrom = from;
    }

    /**
     * 获取请求参数
     */
    private Map<String, Object> getRequestMapByFilter() {
        // Each filter is added only when it holds a real choice, so the server sees just the
        // active constraints plus the fixed paging and token entries added at the end.
        Map<String, Object> requestMap = new HashMap<>();
        if (!StringUtils.isEmpty(mCity)) {
            // City "全部" sends no location at all. "附近" sends the stored longitude and latitude
            // plus the cached city from UserInfoUtils instead of mCity. Any other value is sent as
            // the city.
            if (!mCity.equals("全部")) {
                if (mCity.equals("附近")) {
                    requestMap.put("longitude", UserInfoUtils.getLontitude(AppApplication.getInstance()));
                    requestMap.put("latitude", UserInfoUtils.getLatitude(AppApplication.getInstance()));
                    requestMap.put("city", UserInfoUtils.getCacheCity(AppApplication.getInstance()));
                } else requestMap.put("city", mCity);
            }
        }
        // 行政区
        if (!StringUtils.isEmpty(mDisc)) {
            // A district equal to "全部", or to "全" joined with the city name, is not sent. For
            // example, with mCity "X", the district "全X" is skipped.
            if (!(mDisc.equals("全部") || mDisc.equals("全" + mCity))) {
                requestMap.put("disc", mDisc);
            }

        }
        // 商圈
        if (!StringUtils.isEmpty(mBusinessCircle) &&!mBusinessCircle.equals("0"))
                requestMap.put("business_id", mBusinessCircle);
        // 业态类型
        if (!StringUtils.isEmpty(mType)) {
            // A business type of "全部" is not sent.
            if (!mType.equals("全部"))
                requestMap.put("industry_type", mType);// 挑选业态参数
        }

        // 租金
        if (!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent)) {
            // Explicit bounds win only when both ends are non-empty; if either is missing, the
            // preset id below is used instead.
            requestMap.put("rent_price_start", mStartRent);
            requestMap.put("rent_price_end", mEndRent);
        } else {
            // Preset rent ids: "0" sends only a start of 30000, "1" sends 10000 to 30000 and "2"
            // sends 0 to 10000. "-1", an empty id or any other id adds nothing.
            if (mRent != null && !StringUtils.isEmpty(mRent) && !mRent.equals("-1")) {
                if (mRent.equals("0")) {
                    requestMap.put("rent_price_start", "30000");
                } else if (mRent.equals("1")) {
                    requestMap.put("rent_price_start", "10000");
                    requestMap.put("rent_price_end", "30000");
                } else if (mRent.equals("2")) {
                    requestMap.put("rent_price_start", "0");
                    requestMap.put("rent_price_end", "10000");
                }
            }
        }
        // 面积
        if (!StringUtils.isEmpty(mStartArea) && !StringUtils.isEmpty(mEndArea)) {
            requestMap.put("shop_area_start", mStartArea);
            requestMap.put("shop_area_end", mEndArea);
        } else {
            // Preset area ids "0" to "4" map to the ranges 0–30, 30–60, 60–100, 100–300 and
            // 300–500, and "5" sends only a start of 500. For example, mAcreage "3" gives
            // shop_area_start "100" and shop_area_end "300".
            if (mAcreage != null && !StringUtils.isEmpty(mAcreage) && !mAcreage.equals("-1")) {
                if (mAcreage.equals("0")) {
                    requestMap.put("shop_area_start", "0");
                    requestMap.put("shop_area_end", "30");
                } else if (mAcreage.equals("1")) {
                    requestMap.put("shop_area_start", "30");
                    requestMap.put("shop_area_end", "60");
                } else if (mAcreage.equals("2")) {
                    requestMap.put("shop_area_start", "60");
                    requestMap.put("shop_area_end", "100");
                } else if (mAcreage.equals("3")) {
                    requestMap.put("shop_area_start", "100");
                    requestMap.put("shop_area_end", "300");
                } else if (mAcreage.equals("4")) {
                    requestMap.put("shop_area_start", "300");
                    requestMap.put("shop_area_end", "500");
                } else if (mAcreage.equals("5")) {
                    requestMap.put("shop_area_start", "500");
                }
            }

        }
        // 更多 ：标签
        if (mTags != null &&!StringUtils.isEmpty(mTags))
            requestMap.put("shop_sign", mTags);

        // 签约起始时间区间
        if (mStartTime != 0)// 默认时间
            requestMap.put("start_time", mStartTime);

        // 签约起始时间区间
        if (mEndTime != 0)// 默认时间
            requestMap.put("end_time", mEndTime);

        // Unlike the flags below, shelf status uses 0 as its unset value.
        if (mShelves != 0)
            requestMap.put("status", mShelves);

        if (mDujia != -1)
            requestMap.put("is_exclusive_type", mDujia);
        // 公开
        if (mOpen != -1)
            requestMap.put("is_show", mOpen);
        // 锁盘
        if (mSuopan != -1)
            requestMap.put("is_lock", mSuopan);
        // vip
        if (mIsVip != -1)
            requestMap.put("is_vip", mIsVip);
        // 求租
        if (mIsQiuzu != -1)
            requestMap.put("residue_type", mIsQiuzu);

        // site_area is always 4. The paging values come from the fields at build time. AuthToken
        // is put in the map even when it is null, since HashMap accepts null values.
        requestMap.put("site_area", 4);
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", mPageSize);
        requestMap.put("AuthToken", mToken);

        LogUtils.e("requestMap", "" + requestMap);

        return requestMap;
    }

}
