/*
 * Pages through open records for an agent and state, submits a check decision on one record, and
 * loads a city site list. getOpenList resets to page 1 and stores the agent id, state and token
 * that loadMore reuses, so getOpenList has to run first. Requests run on RxJava's io scheduler and
 * are observed on the Android main thread; every subscription goes into one CompositeSubscription,
 * which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.OpenCheckContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OpenCheckPresenter implements OpenCheckContract.Presenter{
    private OpenCheckContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private int mPageNo = 1;
    private int mPageSize = 10;
    private String mAgentId, mState, mToken;


    public OpenCheckPresenter(OpenCheckContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests but leaves the composite usable for later calls.
        this.mSubscriptions.clear();
    }

    @Override
    public void getOpenList(String agentId, String state, String token) {
        // Reset first so the new filter starts from its first page.
        this.mPageNo = 1;
        this.mAgentId = agentId;
        this.mState = state;
        this.mToken = token;
        loadList();
    }

    @Override
    public void loadMore() {
        // The page rises before the request; loadList's callbacks lower it again when that page
        // fails or is refused.
        this.mPageNo ++;
        loadList();
    }

    private void loadList() {
        // The requested page is not captured, so the step-back tests only mPageNo > 1 when the
        // callback runs. Example: if getOpenList resets to 1 while page 2 is loading and page 2
        // then fails, mPageNo stays 1; if another loadMore raised it to 3 first, the failure of
        // page 2 lowers it to 2.
        Subscription subscription = this.mModel.getOpenList(this.mPageNo, this.mPageSize,this.mAgentId, this.mState, this.mToken)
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
                        // A failed further page is asked for again by the next load-more.
                        if (mPageNo > 1) mPageNo--;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse networkResponse) {
                        // The response is forwarded without a null or code check, so the view
                        // handles both. A refused further page is asked for again next time.
                        if (!"200".equals(networkResponse.getCode()) && mPageNo > 1) mPageNo--;
                        mView.showListResultView(networkResponse);
                    }
                });
        this.mSubscriptions.add(subscription);
    }



    @Override
    public void checkOpen(String openId, int state, String operationId, String operationName, String token) {
        // Not paged and it leaves the list state alone; every argument goes straight to
        // MineModel.checkOpen, and the view gets the response without a null check.
        Subscription subscription = this.mModel.checkOpen(openId, state, operationId, operationName, token)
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
                    public void onNext(BaseResponse commonResponse) {
                        mView.showCheckResult(commonResponse);
                    }
                });
        this.mSubscriptions.add(subscription);
    }

    @Override
    public void getCitySiteList(String agentPhone, int siteId) {
        // The token comes from the stored user info at call time rather than mToken, so this call
        // does not depend on getOpenList.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse citySiteResponse) {
                        LogUtils.e("clientResponse", citySiteResponse + "");
                        // The response reaches the view unchecked, so a null or refused result has
                        // to be handled there.
                        mView.showCityResultView(citySiteResponse);
                    }
                });
        this.mSubscriptions.add(subscription);
    }
}
