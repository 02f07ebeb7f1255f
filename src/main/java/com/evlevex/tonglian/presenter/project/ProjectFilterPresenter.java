/*
 * Keeps the shop-search filter state that the view sets through updateSearchFilter, turns it into
 * request parameter maps, and loads shop lists page by page. When mFrom is "from_collect" the list
 * comes from MineModel's collection endpoint; otherwise it comes from HomeModel's filtered list.
 * The filter option lists (area, business type, acreage, rent, more tags) are parsed from a cached
 * JSON string, and loadProjectFilter fetches fresh options and writes them to SharedPreferences.
 * updateSearchFilter must run before any list load, because the request builder calls equals on
 * mSearchCondition. Every request's Subscription joins one CompositeSubscription, which
 * unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.project;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ProjectFilterContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.project.SortSearchBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectFilterPresenter implements ProjectFilterContract.Presenter {

    private ProjectFilterContract.View mView;

    /**
     * 进行rxjava中transform、subscribe等一系列操作后得到的Subscription管理
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Shared HomeModel singleton; it serves the filtered shop list, the filter options and the
     * label request.
     */
    private HomeModel mModel;

    private String mStoreType;

    private String mSearchKeyword;

    private String mCity;

    private String mBusinessCircle;

    private String mAcreage;

    private String mRent;

    private String mType;

    private String mDisc;

    private String mTags;

    /**
     * Never reassigned here, so it is always 1, and it is only sent as is_carefully_chosen when
     * mFrom is "from_select".
     */
    private int mCarefullyChosen = 1;//是否精选

    /**
     * 0 means no lease start filter, so start_time is left out of the request; mEndTime follows
     * the same rule.
     */
    private long mStartTime;//租约开始时间

    private long mEndTime;//租约结束时间

    private String mSearchCondition;

    /**
     * Sent as status only when non-zero.
     */
    private int mShelves;

    /**
     * -1 means the flag is not sent; mOpen, mSuopan, mIsVip and mIsQiuzu follow the same rule.
     * Before updateSearchFilter runs they hold the int default 0, which is not -1 and so would be
     * sent.
     */
    private int mDujia;

    private int mOpen;

    private int mSuopan;

    private int mIsVip;

    private int mIsQiuzu;

    private int mIsMineSelect;

    private String mStartRent;//租金起始值

    private String mEndRent;//租金结束值

    private String mStartArea;//面积起始值

    private String mEndArea;//面积结束值

    private int siteArea = 3;

    private String mFrom;

    /**
     * 1-based page counter: loadProjectsByFilter resets it to 1, loadMoreProjectList increments
     * it, and a failed later page steps it back.
     */
    private int mPageNo;

    /**
     * Sent as sort_type on every filtered request, including 0.
     */
    private int mSelectSort;

    public ProjectFilterPresenter(ProjectFilterContract.View view) {
        mModel = HomeModel.getInstance();
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        //退订所有事件
        mSubscriptions.clear();
    }

    /**
     * Parses the cached filter JSON on each call. If the string is missing, Gson returns null and
     * getArea throws; if it is malformed, Gson throws. Either exception is caught and null is
     * returned, so callers must handle null. The other cached-list getters follow the same
     * pattern.
     */
    @Override
    public ArrayList<DistrictFilter> getDistrictList(Context context) {
        //获取筛选信息
        ArrayList<DistrictFilter> districtList = null;
        String filterInfo = UserInfoUtils.getProjectFilter(context);
        try {
            ProjectFilter projectFilter = new Gson().fromJson(filterInfo, ProjectFilter.class);
            districtList = projectFilter.getArea();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return districtList;
    }

    @Override
    public ArrayList<String> getTypeList(Context context) {
        ArrayList<String> typeList = null;
        //获取筛选信息
        String filterInfo = UserInfoUtils.getProjectFilter(context);
        try {
            ProjectFilter projectFilter = new Gson().fromJson(filterInfo, ProjectFilter.class);
            typeList = projectFilter.getYetai();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeList;
    }

    @Override
    public ArrayList<AcreageFilter> getAcreageList(Context context) {
        //获取筛选信息
        ArrayList<AcreageFilter> acreageList = null;
        String filterInfo = UserInfoUtils.getProjectFilter(context);
        try {
            ProjectFilter projectFilter = new Gson().fromJson(filterInfo, ProjectFilter.class);
            acreageList = projectFilter.getAcreage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return acreageList;
    }

    /**
     * Built from a string-array resource rather than the cached JSON; each entry's id is its array
     * index, so the third entry gets id 2.
     */
    @Override
    public List<SortSearchBean> getSortList(Context context) {
        List<SortSearchBean> list = new ArrayList<>();
        List<String> strings = Arrays.asList(context.getResources().getStringArray(R.array.project_sort_search_filter));
        for (int i = 0; i < strings.size(); i++) {
            SortSearchBean bean = new SortSearchBean();
            String string = strings.get(i);
            bean.setId(i);
            bean.setName(string);
            list.add(bean);
        }
        return list;
    }

    @Override
    public ArrayList<RentFilter> getRentList(Context context) {
        //获取筛选信息
        ArrayList<RentFilter> rentList = null;
        String filterInfo = UserInfoUtils.getProjectFilter(context);
        try {
            ProjectFilter projectFilter = new Gson().fromJson(filterInfo, ProjectFilter.class);
            rentList = projectFilter.getMoney();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rentList;
    }

    @Override
    public ArrayList<String> getMoreTagList(Context context) {
        ArrayList<String> moreList = null;
        String filterInfo = UserInfoUtils.getProjectFilter(context);
        try {
            ProjectFilter projectFilter = new Gson().fromJson(filterInfo, ProjectFilter.class);
            moreList = projectFilter.getMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moreList;
    }

    /**
     * Only stores state and sends no request. Acreage and rent presets are reduced to their ids,
     * and a null preset becomes "", which later means no preset range.
     */
    @Override
    public void updateSearchFilter(String storeType, String searchContent, String city,
                                   String discType, String businessCircle, String type, AcreageFilter acreageFilter,
                                   RentFilter rentFilter, String tag, long startTime, long endTime,
                                   String condition, int shelves, int dujia, int open, int suopan,
                                   int isVip, int isQiuzu, int isMineSelect, String startRent, String endRent,
                                   String startArea, String endArea, String from, int sortType) {
        mStoreType = storeType;
        mSearchKeyword = searchContent;
        mCity = city;
        mDisc = discType;
        mBusinessCircle = businessCircle;
        mType = type;
        mStartTime = startTime;
        mEndTime = endTime;
        mSearchCondition = condition;
        if (acreageFilter != null) {
            mAcreage = acreageFilter.getId();
        } else {
            mAcreage = "";
        }
        if (rentFilter != null) {
            mRent = rentFilter.getId();
        } else {
            mRent = "";
        }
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
        mSelectSort = sortType;
    }

    @Override
    public void loadProjectsByFilter() {
        // A new filter search always starts again from the first page.
        mPageNo = 1;
        getProjectListByFilter();
    }

    @Override
    public void loadMoreProjectList() {
        // The page number is incremented before the request; a failed request steps it back, so
        // the next load-more asks for that page again.
        mPageNo++;
        getProjectListByFilter();
    }

    //获取搜索筛选页存在商铺状态筛选的请求参数
    private Map<String, Object> getRequestMapByFilter() {
        Map<String, Object> requestMap = new HashMap<>();
        if (!StringUtils.isEmpty(mStoreType)) {
            requestMap.put("shop_type", mStoreType);
        }
        if (mSearchCondition.equals("商铺名称")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("title", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("商铺编号")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("house_id", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("商铺地址")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("address", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("房东手机号")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("landlord_phone", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("盘方姓名")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("p_agent_name", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("独家方姓名")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("exclusive_agent_id", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("适合业态")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("fit_industry_type", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("商铺标签")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("label", mSearchKeyword);
            }
        }

        //如果未选择城市不传城市信息，选择附近则取定位信息发送请求
        if (!StringUtils.isEmpty(mCity) && !mCity.equals("全部")) {
            if (mCity.equals("附近")) {
                String lon = UserInfoUtils.getLontitude(AppApplication.getInstance());
                String lat = UserInfoUtils.getLatitude(AppApplication.getInstance());
                String city = UserInfoUtils.getCacheCity(AppApplication.getInstance());
                requestMap.put("longitude", lon);
                requestMap.put("latitude", lat);
                requestMap.put("city", city);
            } else {
                requestMap.put("city", mCity);
            }
        }
        //如果未选择区域，不传区域参数
        if (!StringUtils.isEmpty(mDisc) && (!mDisc.equals("全部") && !mDisc.equals("全" + mCity))) {
            requestMap.put("disc", mDisc);
        }
        //如果未选择商圈，不传商圈编号
        if (!StringUtils.isEmpty(mBusinessCircle)) {
            requestMap.put("business_id", mBusinessCircle);
        }
        //如果未选择业态，不传业态参数
        if (!StringUtils.isEmpty(mType) && !mType.equals("全部")) {
            requestMap.put("industry_type", mType);
        }

        // Explicit bounds win only when both are non-empty. If mStartRent is "5000" and mEndRent
        // is empty, the preset id is used instead: id "1" gives 10000 to 30000, id "0" gives only
        // a start of 30000 (open-ended), and any other id adds nothing.
        if (StringUtils.isEmpty(mStartRent) || StringUtils.isEmpty(mEndRent)) {
            if (mRent != null && !StringUtils.isEmpty(mRent) && !mRent.equals("-1")) {
                if (mRent.equals("0")) {//3w及以上
                    requestMap.put("rent_price_start", "30000");
                } else if (mRent.equals("1")) {//1w-3w
                    requestMap.put("rent_price_start", "10000");
                    requestMap.put("rent_price_end", "30000");
                } else if (mRent.equals("2")) {//1w以内
                    requestMap.put("rent_price_start", "0");
                    requestMap.put("rent_price_end", "10000");
                }
            }
        } else {
            requestMap.put("rent_price_start", mStartRent);
            requestMap.put("rent_price_end", mEndRent);
        }
        // Same precedence as rent: both explicit bounds or the preset. Preset "5" sets only a
        // start of 500, leaving the range open-ended.
        if (StringUtils.isEmpty(mStartArea) || StringUtils.isEmpty(mEndArea)) {
            if (mAcreage != null && !StringUtils.isEmpty(mAcreage) && !mAcreage.equals("-1")) {
                if (mAcreage.equals("0")) {//30以内
                    requestMap.put("shop_area_start", "0");
                    requestMap.put("shop_area_end", "30");
                } else if (mAcreage.equals("1")) {//30-60
                    requestMap.put("shop_area_start", "30");
                    requestMap.put("shop_area_end", "60");
                } else if (mAcreage.equals("2")) {//60-100
                    requestMap.put("shop_area_start", "60");
                    requestMap.put("shop_area_end", "100");
                } else if (mAcreage.equals("3")) {//100-300
                    requestMap.put("shop_area_start", "100");
                    requestMap.put("shop_area_end", "300");
                } else if (mAcreage.equals("4")) {//300-500
                    requestMap.put("shop_area_start", "300");
                    requestMap.put("shop_area_end", "500");
                } else if (mAcreage.equals("5")) {//500及以上
                    requestMap.put("shop_area_start", "500");
                }
            }
        } else {
            requestMap.put("shop_area_start", mStartArea);
            requestMap.put("shop_area_end", mEndArea);
        }

        //商铺更多标签
        if (mTags != null && !StringUtils.isEmpty(mTags)) {
            requestMap.put("shop_sign", mTags);
        }

        //租约开始时间
        if (mStartTime != 0) {
            requestMap.put("start_time", mStartTime);
        }
        //租约结束时间
        if (mEndTime != 0) {
            requestMap.put("end_time", mEndTime);
        }
        //商铺状态
        if (mShelves != 0) {
            requestMap.put("status", mShelves);
        }
        //是否是独家商铺
        if (mDujia != -1) {
            requestMap.put("is_exclusive_type", mDujia);
        }
        //是否开放自找
        if (mOpen != -1) {
            requestMap.put("is_show", mOpen);
        }
        //是否是锁盘
        if (mSuopan != -1) {
            requestMap.put("is_lock", mSuopan);
        }
        //是否是VIP
        if (mIsVip != -1) {
            requestMap.put("is_vip", mIsVip);
        }
        //求租转让
        if (mIsQiuzu != -1) {
            requestMap.put("residue_type", mIsQiuzu);
        }
        //全部查询
        requestMap.put("site_area", 4);

        //我的选择
        if (mFrom != null && !StringUtils.isEmpty(mFrom)) {
            // Only "from_select" adds the self-chosen and carefully-chosen flags.
            if (mFrom.equals("from_select")) {
                requestMap.put("if_self_set_carefully", mIsMineSelect);
                requestMap.put("is_carefully_chosen", mCarefullyChosen);
                requestMap.put("site_area", 6);
            }
        }

        //排序参数
        requestMap.put("sort_type", mSelectSort);
        //分页
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", 20);

        // Logged before AuthToken is added, so the token does not appear in this log line.
        LogUtils.e("requestMap", "" + requestMap);
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        return requestMap;
    }


    //获取收藏页面的请求参数
    private Map<String, Object> getRequestMapByCollect() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", 20);
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //可查全部
        requestMap.put("site_area", 4);
        //按标签查询
        requestMap.put("label", mSearchKeyword);
        return requestMap;
    }

    /**
     * Picks the endpoint from mFrom, runs the request on the io scheduler and handles results on
     * the main thread. A success with 20 or more items tells the view more may follow; 7 items or
     * null data means no more.
     */
    private void getProjectListByFilter() {
        Subscription subscription;
        Subscription subscriptionFilter;
        // A failed further page steps the counter back, so the next load-more asks for it again.
        final int pageNo = mPageNo;
        if ("from_collect".equals(mFrom)) {
            Observable<BaseResponse<List<ShopListBean>>> shopListCollectionObservable =
                    MineModel.getInstance().getCollectionShops(getRequestMapByCollect());
            subscription = shopListCollectionObservable
                    .subscribeOn(Schedulers.io())//io线程请求
                    .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                    .subscribe(new Subscriber<BaseResponse<List<ShopListBean>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                            // Steps back only if the counter still equals the page this request
                            // asked for, so a later reset or increment is not undone. For example,
                            // page 3 fails while mPageNo is 3, so it becomes 2; if a reset set it
                            // to 1 meanwhile, it stays 1. Page 1 is never stepped back.
                            if (pageNo > 1 && mPageNo == pageNo) {
                                mPageNo = pageNo - 1;
                            }
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                        }

                        @Override
                        public void onNext(BaseResponse<List<ShopListBean>> response) {
                            LogUtils.e("success", "" + response);
                            if (response.getCode().equals("200")) {
                                // 20 matches the pageSize sent, so a full page is the only sign
                                // that another page may exist.
                                if (response.getData() != null &&
                                        response.getData().size() >= 20) {
                                    //有没有更多
                                    mView.showProjectListView(response.getData(), true);
                                } else {
                                    //有没有更多
                                    mView.showProjectListView(response.getData(), false);
                                }
                            } else {
                                //业务层返回的错误码
                                if (pageNo > 1 && mPageNo == pageNo) {
                                    // A non-200 business code counts as a failure for paging, just
                                    // like a transport error.
                                    mPageNo = pageNo - 1;
                                }
                                mView.showNetErrorView(response.getMsg());
                            }
                        }
                    });

        } else {
            Observable<BaseResponse<List<ShopListBean>>> shopListObservable =
                    mModel.getProjectListByFilter(getRequestMapByFilter());
            subscriptionFilter = shopListObservable
                    .subscribeOn(Schedulers.io())//io线程请求
                    .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                    .subscribe(new Subscriber<BaseResponse<List<ShopListBean>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                            if (pageNo > 1 && mPageNo == pageNo) {
                                mPageNo = pageNo - 1;
                            }
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                        }

                        @Override
                        public void onNext(BaseResponse<List<ShopListBean>> response) {
                            LogUtils.e("success", "" + response);
                            if (response.getCode().equals("200")) {
                                if (response.getData() != null &&
                                        response.getData().size() >= 20) {
                                    //有没有更多
                                    mView.showProjectListView(response.getData(), true);
                                } else {
                                    //有没有更多
                                    mView.showProjectListView(response.getData(), false);
                                }
                            } else {
                                //业务层返回的错误码
                                if (pageNo > 1 && mPageNo == pageNo) {
                                    mPageNo = pageNo - 1;
                                }
                                mView.showNetErrorView(response.getMsg());
                            }
                        }
                    });
            // Both branches leave the request in subscription, so the single add below covers
            // either path.
            subscription = subscriptionFilter;
        }

        //将subscription添加到CompositeSubscription中管理器中
        mSubscriptions.add(subscription);
    }

    /**
     * The doOnNext step runs on the main thread, before the subscriber's onNext. On code 200 it
     * clears the old filter through UserInfoUtils, then stores the data as JSON under
     * "project_filter" in the "project_filter_info" preferences. apply writes to disk
     * asynchronously. A non-200 response keeps the old data, and errors are only logged, so the
     * view is not told.
     */
    @Override
    public void loadProjectFilter(String city) {
        Observable<BaseResponse<ProjectFilter>> observable = mModel.getProjectSearchFilter(city);
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void call(BaseResponse<ProjectFilter> projectFilterResponseT) {
                        LogUtils.e("projectFilterResponseT--doOnNext", "" + projectFilterResponseT);
                        if (projectFilterResponseT.getCode().equals("200")) {
                            //存储商圈筛选信息
                            //清除旧的筛选信息
                            UserInfoUtils.clearProjectFilter(AppApplication.getInstance());
                            //获取sp
                            SharedPreferences preference = AppApplication.getInstance()
                                    .getSharedPreferences("project_filter_info",
                                            Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preference.edit();
                            edit.putString("project_filter", new Gson().toJson(projectFilterResponseT.getData()));
                            edit.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("loadProjectFilter-error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> projectFilterResponseT) {
                        LogUtils.e("projectFilterResponseT--Call", "" + projectFilterResponseT);
                    }
                });

        //将subscription添加到CompositeSubscription中管理器中
        mSubscriptions.add(subscription);
    }

    /**
     * Passes the raw response to the view without checking its code; only transport errors go to
     * showNetErrorView.
     */
    @Override
    public void getLable(String agentId, String token) {
        Observable<BaseResponse> observable = mModel.getCollectLable(agentId, token);
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())//io线程请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showGetLablesResultView(response);
                    }
                });
        //将subscription添加到CompositeSubscription中管理器中
        mSubscriptions.add(subscription);

    }
}
