/*
 * Loads a paged brokerage agreement list filtered by status and site, along with the list of city
 * sites used to choose that site. getDatas stores status, token and site and loads page 1, and
 * loadMore advances the page and reuses them, so getDatas must run first. The list comes from
 * MineModel and the sites from the HomeModel singleton. Both requests run on io, report on the
 * main thread and are collected for unSubscribe.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.BrokerageAgreementListContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BrokerageAgreementListPresenter implements BrokerageAgreementListContract.Presenter {

    private BrokerageAgreementListContract.View mView;

    private CompositeSubscription mSubscriptions;

    private MineModel mModel;

    /**
     * Status, token and site are set by getDatas and reused by every loadMore.
     */
    private int mState;
    private String mToken;
    private int mPageNo = 1;
    /**
     * Ten rows per page.
     */
    private int mPageSize = 10;
    private int mSiteId;

    public BrokerageAgreementListPresenter(BrokerageAgreementListContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getDatas(int status, String token, int site_id) {
        // The page is reset before loading, so a new status or site starts from the first page.
        mPageNo = 1;
        mState = status;
        mToken = token;
        this.mSiteId = site_id;
        loadList();
    }

    @Override
    public void loadMore() {
        // For example, getDatas followed by two loadMore calls requests page_no 3.
        mPageNo = mPageNo + 1;
        loadList();
    }

    private void loadList() {
        Subscription subscription = mModel.getBrokerageAgreementList(getListRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the raw exception message as well as NetErrorUtils' text, but only
                        // the latter reaches the view.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Every page, including later ones, goes to the same callback.
                        mView.showGetListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //region 城市筛选
    @Override
    public void getCitySiteList(String token) {
        // Does not use the paging state, only the token passed in.
        Subscription subscription = HomeModel.getInstance().getAgentGroupSite(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", "" + baseResponse);
                        mView.showCityResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
    //endregion

    @Override
    public void subscribe() {
    }

    private HashMap<String, Object> getListRequestMap() {
        HashMap<String, Object> requestMap = new HashMap<>();
        // Keys here are page_no and page_size, and status and site_id are always sent, even when
        // they are 0.
        requestMap.put("page_no", mPageNo);
        requestMap.put("page_size", mPageSize);
        requestMap.put("status", mState);
        requestMap.put("AuthToken", mToken);
        requestMap.put("site_id", mSiteId);
        return requestMap;
    }
}
