/*
 * Pages through greet records for a token, ten per page, and passes each reply or error to the
 * view. getGreetRecordList stores the token and restarts at page 1. loadMoreList reuses that
 * token, so it must follow getGreetRecordList. Requests run on the io scheduler, report on the
 * main thread and are tracked in a CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.GreetRecordListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GreetRecordListPresenter implements GreetRecordListContract.Presenter {

    private GreetRecordListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mToken;
    private int mPage = 1;
    private int mPagrSize = 10;

    public GreetRecordListPresenter(GreetRecordListContract.View View) {
        this.mView = View;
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
    public void getGreetRecordList(String token) {
        mToken = token;
        mPage = 1;
        loadGreetList();
    }

    @Override
    public void loadMoreList() {
        // The counter moves before the request and moves back if the request fails.
        mPage++;
        loadGreetList();
    }

    private void loadGreetList() {
        // mToken and mPage are read when this method runs, so the request carries the page the
        // caller just set.
        Subscription subscription = mModel.getGreetRecordList(mToken, mPage, mPagrSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed page 2 returns the counter to 1, and page 1 itself is never
                        // lowered.
                        if (mPage > 1) mPage--;
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // A reply whose code is not "200" also rolls the page back, but the reply
                        // is still shown.
                        if (!"200".equals(baseResponse.getCode()) && mPage > 1) mPage--;
                        mView.showGetGreetListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
