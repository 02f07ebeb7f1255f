/*
 * Sends a withdrawal request through the shared MineModel singleton and reports the outcome to the
 * view. applyWithdraw runs the request on an IO thread and delivers its callbacks on the Android
 * main thread. Each subscription is kept in a composite so that unSubscribe can cancel any request
 * still in flight. subscribe does nothing.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ConfirmWithdrawContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Withdraw;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ConfirmWithdrawPresenter implements ConfirmWithdrawContract.Presenter {

    private ConfirmWithdrawContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public ConfirmWithdrawPresenter(ConfirmWithdrawContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes and drops every pending request but leaves the composite usable, so
        // later calls still register normally.
        mSubscriptions.clear();
    }

    /**
     * 申请提现
     *
     * @param token
     * @param deviceId
     * @param money
     */
    @Override
    public void applyWithdraw(String token, String deviceId, String money) {
        Subscription subscription = mModel.applyWithdraw(token, deviceId, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Withdraw>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // The error is turned into text by NetErrorUtils and shown as a network
                        // error. The raw message is only logged.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<Withdraw> withdrawResponseT) {
                        // A null response is ignored, so the view then gets no callback at all.
                        if (withdrawResponseT != null) {
                            mView.shoWithDrawResultView(withdrawResponseT);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
