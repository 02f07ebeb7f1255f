/*
 * Pages through two queries for one brand through MineModel. The follow list is filtered by site,
 * and the follow-state query has no site filter. Both share the page counter, brand id and token,
 * and each request builds a fresh parameter map from them through getRequestMapByFilter. Both send
 * their results to the same view method, showBrandDetailFollowListResultView, and their failures
 * to showNetErrorView. Each start method resets the page to 1, and its matching load-more method
 * raises it.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.BrandDetailFollowListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BrandDetailFollowListPresenter implements BrandDetailFollowListContract.Presenter {

    private MineModel mModel;
    private BrandDetailFollowListContract.View mView;
    private CompositeSubscription mSubscriptions;

    /**
     * One counter serves both queries. Example: getBrandFollowList sends page 1 and loadMore sends
     * page 2, after which loadLookStateMore would send the follow-state query page 3.
     */
    private int mPageNo = 1;
    private int mPageSize = 15;
    private int mSiteId;
    private int mBrandId; //品牌id
    private String mToken; //token

    public BrandDetailFollowListPresenter(BrandDetailFollowListContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getBrandFollowList(int brandId, int siteId, String token) {
        mBrandId = brandId;
        mToken = token;
        mSiteId = siteId;
        // Each new list restarts at page 1, so a caller doesn't carry paging over from an earlier
        // brand or site.
        mPageNo = 1;
        loadBrandDetailFollowList();
    }

    @Override
    public void loadMore() {
        mPageNo++;
        loadBrandDetailFollowList();
    }
    private void loadBrandDetailFollowList() {
        Subscription subscription = mModel.loadBrandDetailFollowList(getRequestMapByFilter(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showBrandDetailFollowListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
    /**
     * With isCheck true the map gets site_id; with false it doesn't. Paging keys here are "pageNo"
     * and "pageSize", unlike the "page_no" keys in the other presenters.
     */
    private Map<String, Object> getRequestMapByFilter(boolean isCheck) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNo", mPageNo);
        hashMap.put("pageSize", mPageSize);
        hashMap.put("AuthToken", mToken);
        hashMap.put("brand_id", mBrandId);
        if (isCheck) hashMap.put("site_id", mSiteId);
        return hashMap;
    }

    @Override
    public void loadLookStateMore() {
        mPageNo++;
        loadBrandLookFollowState();
    }

    @Override
    public void getLookFollowState(int brandId, String token) {
        mBrandId = brandId;
        // mSiteId keeps its old value here, but this query leaves site_id out of the map.
        mToken = token;
        mPageNo = 1;
        loadBrandLookFollowState();
    }

    private void loadBrandLookFollowState() {
        Subscription subscription = mModel.loadBrandDetailLookFollowState(getRequestMapByFilter(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        // Shares the follow-list view callback, so the view must know which query
                        // it asked for.
                        mView.showBrandDetailFollowListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
