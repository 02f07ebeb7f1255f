/*
 * Backs a location screen. It pages through locations, looks up agent ids by search text and loads
 * the city sites for an agent. getLocations keeps the caller's request map and sets its "pageNo"
 * before each request, and loadMore advances that page on the same map. Locations come from
 * MineModel, while the agent lookups use HomeModel and ClientModel with the user token read from
 * UserInfoUtils. All replies and error texts go to the view on the main thread, and unSubscribe
 * clears every tracked request.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.LocationContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LocationPresenter implements LocationContract.Presenter {

    /**
     * Stays at 0 until getLocations sets it to 1.
     */
    private int mPageNo;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private LocationContract.View mView;
    /**
     * Holds whichever map getLocations was given; it starts as an empty map, so loadMore called
     * before getLocations still has a map to write into.
     */
    private Map<String, Object> mRequestMap;

    public LocationPresenter(LocationContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
        mRequestMap = new HashMap<>();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getLocations(Map<String, Object> requestMap) {
        mPageNo = 1;
        // The map is kept by reference, so the "pageNo" written later also lands in the caller's
        // own map.
        mRequestMap = requestMap;
        getLocationList();
    }

    @Override
    public void getAgentIds(String search_str) {

        // A fresh map for each search, separate from mRequestMap, so agent lookups never disturb
        // the location paging.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("search_str", search_str);
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        // The "all" flag is always sent as 1, alongside the search text and token.
        requestMap.put("all", 1);

        Subscription subscribe = HomeModel.getInstance().getAgentIds(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        mView.showGetAgentsResult(data);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void loadMore() {
        // For example, after getLocations the map holds pageNo 1; one loadMore writes 2 and
        // repeats the same query.
        mPageNo++;
        getLocationList();
    }

    private void getLocationList() {
        // Overwrites any earlier "pageNo", so only the current page is sent.
        mRequestMap.put("pageNo", mPageNo);
        Subscription subscribe = mModel.getLocations(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", "" + response);
                        // A null response is logged but not passed to the view.
                        if (response != null) {
                            mView.showLocationResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getAgentGroupSite(String agentPhone, int siteId) {
        // The token is read at call time rather than stored, so it reflects the user currently
        // saved.
        Subscription subscribe = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse resultBean) {
                        LogUtils.e("clientResponse", "" + resultBean);
                        mView.showGetAgentGroupSite(resultBean);
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
