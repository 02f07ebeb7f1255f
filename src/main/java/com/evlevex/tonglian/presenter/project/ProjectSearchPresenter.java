/*
 * Runs a shop search from a keyword, search condition, city, store type and source. It builds a
 * single request map and loads one list page from either the collection endpoint (when mFrom is
 * "from_collect") or HomeModel's filtered list. updateSearchFilter must be called before
 * loadProjectList, because getRequestMap calls equals on mSearchCondition. getAgentIds runs a
 * separate lookup of agents by search string. All Subscriptions go into one CompositeSubscription,
 * which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ProjectSearchContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectSearchPresenter implements ProjectSearchContract.Presenter {

    private ProjectSearchContract.View mView;

    /**
     * 进行rxjava中transform、subscribe等一系列操作后得到的Subscription管理
     */
    private CompositeSubscription mSubscriptions;

    private HomeModel mModel;

    /**
     * Not changed anywhere in this class, so every request asks for page 1 with 20 items.
     */
    private int mPageNo = 1;
    private int mPageSize = 20;
    private String mStoreType;

    private String mSearchKeyword;

    private String mCity;

    private String mSearchCondition;

    private String mFrom;

    /**
     * 6 when the source is "from_select", otherwise 4; set in updateSearchFilter.
     */
    private int siteArea = 4;

    public ProjectSearchPresenter(ProjectSearchContract.View view) {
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
     * Stores the search state and sends no request. siteArea comes from the source: "from_select"
     * gives 6, and any other value, including null or empty, gives 4.
     */
    @Override
    public void updateSearchFilter(String storeType, String searchContent, String city, String disc, String businessCircle, RentFilter rentFilter, String tags, String searchCondition, String from) {
        mStoreType = storeType;
        mCity = city;
        mSearchKeyword = searchContent;
        mSearchCondition = searchCondition;
        mFrom = from;
        if (mFrom != null && !StringUtils.isEmpty(mFrom)) {
            if (mFrom.equals("from_select")) {
                siteArea = 6;
            } else {
                siteArea = 4;
            }
        } else {
            siteArea = 4;
        }
    }

    //请求参数
    private Map<String, Object> getRequestMap() {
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
        if (mSearchCondition.equals("盘方所属部门")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("p_district_name", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("盘方所属门店")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("p_store_name", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("盘方姓名")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("p_agent_name", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("适合业态")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("fit_industry_type", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("独家方姓名")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("exclusive_agent_id", mSearchKeyword);
            }
        }
        if (mSearchCondition.equals("商铺标签")) {
            if (!StringUtils.isEmpty(mSearchKeyword)) {
                requestMap.put("label", mSearchKeyword);
            }
        }
        //如果未选择城市不传信息
        if (!StringUtils.isEmpty(mCity)) {
            requestMap.put("city", mCity);
        }
        requestMap.put("site_area", siteArea);
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", mPageSize);
        // Logged before AuthToken is added, so the token stays out of this log line.
        LogUtils.e("requestMap", "" + requestMap);
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        return requestMap;
    }

    /**
     * Picks the endpoint from mFrom, requests on the io scheduler and handles results on the main
     * thread. On code 200 the view gets the data list without a has-more flag; any other code
     * shows the response message.
     */
    @Override
    public void loadProjectList() {
        Subscription subscription;
        Subscription subscriptionFilter;

        if ("from_collect".equals(mFrom)) {
            Observable<BaseResponse<List<ShopListBean>>> shopListCollectionObservable =
                    MineModel.getInstance().getCollectionShops(getRequestMap());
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
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                        }

                        @Override
                        public void onNext(BaseResponse<List<ShopListBean>> response) {
                            LogUtils.e("success", "" + response);
                            if (response.getCode().equals("200")) {
                                mView.showProjectListView(response.getData());
                            } else {
                                //业务层返回的错误码
                                mView.showNetErrorView(response.getMsg());
                            }
                        }
                    });
        } else {
            Observable<BaseResponse<List<ShopListBean>>> shopListObservable =
                    mModel.getProjectListByFilter(getRequestMap());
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
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                        }

                        @Override
                        public void onNext(BaseResponse<List<ShopListBean>> response) {
                            LogUtils.e("success", "" + response);
                            if (response.getCode().equals("200")) {
                                mView.showProjectListView(response.getData());
                            } else {
                                //业务层返回的错误码
                                mView.showNetErrorView(response.getMsg());
                            }
                        }
                    });
            subscription = subscriptionFilter;

        }

        //将subscription添加到CompositeSubscription中管理器中
        mSubscriptions.add(subscription);

    }

    @Override
    public void getAgentIds(String searchStr) {
        // The lookup sends the search string, the user token and all=1.
        Map<String, Object> suopanMap = new HashMap<>();
        suopanMap.put("search_str", searchStr);
        suopanMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        suopanMap.put("all", 1);

        Observable<BaseResponse> observable = mModel.getAgentIds(suopanMap);

        Subscription subscription = observable
                .subscribeOn(Schedulers.io())//io线程请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程中处理结果
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The raw response goes to the view without a code check; only transport
                        // errors reach showNetErrorView.
                        mView.showGetAgentsResult(response);
                    }
                });
        //将subscription添加到CompositeSubscription中管理器中
        mSubscriptions.add(subscription);

    }


}
