/*
 * Pages through the award-billing list, sends approve or reject decisions and withdrawals of the
 * user's own applications through HomeModel, and loads a city or site list through ClientModel.
 * Paging state is the page counter and the request map, and getBillingAwardList and loadMore share
 * both. getBillingAwardList must run first, because loadMore writes into mRequestMap and throws
 * NullPointerException while it is still null. Every result is handled on the main thread and
 * passed to the view unchecked, and every failure goes to showNetErrorView. Subscriptions live in
 * one CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BillingawardContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BillingAwardPresenter implements BillingawardContract.Presenter {
    /**
     * One-based page number; getBillingAwardList resets it to 1 and each loadMore raises it by
     * one.
     */
    private int mPageNo = 1;//1开始
    private int mPageSize = 10;
    /**
     * Holds the caller's own map by reference, so the page keys written here also appear in the
     * map the caller passed in.
     */
    private Map<String, Object> mRequestMap;
    private BillingawardContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;
    public BillingAwardPresenter(BillingawardContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * 获取计奖单列表数据
     * @param map
     */
    @Override
    public void getBillingAwardList(Map<String, Object> map) {
        // Example: getBillingAwardList sends page_no 1, then two loadMore calls send page_no 2 and
        // 3, each with page_size 10 and the caller's other filters.
        mPageNo =1;
        this.mRequestMap = map;
        mRequestMap.put("page_no", mPageNo);
        mRequestMap.put("page_size", mPageSize);
        loadList();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {
        // The counter goes up before the request is sent, and nothing here lowers it when that
        // request fails.
        mPageNo++;
        mRequestMap.put("page_no", mPageNo);
        mRequestMap.put("page_size", mPageSize);
        loadList();
    }

    private void loadList() {
        // Sends whatever mRequestMap holds at this moment; first pages and later pages both reach
        // showListResultView.
        Subscription subscription = mModel.getBillingAwards(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取驳回和通过
     * @param id
     * @param agentId
     * @param authToken
     * @param updateStatus
     */
    @Override
    public void revokeOrPass(int id, String agentId, String authToken, int updateStatus) {
        // A fresh map for each call keeps these keys out of the list request map.
        Map<String,Object> requestMap  = new HashMap<>();
        requestMap.put("id",id);
        requestMap.put("agent_id",agentId);
        requestMap.put("AuthToken",authToken);
        // updateStatus is sent as "check_status"; this class gives its values no meaning.
        requestMap.put("check_status",updateStatus);
        Subscription subscription = mModel.revokeOrPass(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Decisions and withdrawals both report through
                        // showRebackOrPassResultView, so the callback alone doesn't show which
                        // action produced it.
                        mView.showRebackOrPassResultView(response);

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 撤回我的申请
     * @param id
     * @param agentId
     * @param authToken
     */
    @Override
    public void revokeMyApply(int id, String agentId, String authToken) {
        // Same keys as revokeOrPass minus "check_status".
        Map<String,Object> requestMap  = new HashMap<>();
        requestMap.put("id",id);//id
        requestMap.put("agent_id",agentId);//代理商id
        requestMap.put("AuthToken",authToken);//token

        Subscription subscription = mModel.revokeMyApply(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showRebackOrPassResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 城市或者是站点
     * @param agentPhone
     * @param siteId
     */
    @Override
    public void getCitySiteList(String agentPhone, final int siteId) {
        // The token comes from UserInfoUtils at call time rather than from a parameter, and the
        // request goes through the ClientModel singleton instead of mModel.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone,siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse",response + "");
                        mView.showCityResultView(response);
                    }

                });
        mSubscriptions.add(subscription);
    }



}
