/*
 * Fetches the user's account balance and bank binding details. Each is a separate call that takes
 * the auth token and a device id, runs on the io scheduler and reports on the main thread. Results
 * are judged by the status field of ResponseT, and every subscription is kept in one composite
 * that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.MyAccountContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Balance;
import com.evlevex.tonglian.model.entity.microbean.Bank;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的账户
 */

public class MyAccountPresenter implements MyAccountContract.Presenter {

    private MineModel mModel;
    private MyAccountContract.View mView;
    private CompositeSubscription mSubscriptions;

    public MyAccountPresenter(MyAccountContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels pending requests while keeping the composite ready for new ones.
        mSubscriptions.clear();
    }
    @Override
    public void getBalanceAccount(String authToken,String deviceId) {
        Subscription subscription = mModel.getBalanceAccount(authToken,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Balance>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // NetErrorUtils turns a failure into a message, and both calls show it
                        // through the same error view.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<Balance> response) {
                        // The balance reaches the view only when status is 0 and data is present;
                        // any other status, or null data, leaves the view unchanged and shows no
                        // error.
                        if (response.getStatus() == 0 && response.getData() != null){
                            mView.showBalanceAccountGetResultView(response.getData());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getBindBankDetails(String authToken, String deviceId){
        Subscription subscription = mModel.getBankDetails(authToken,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Bank>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<Bank> response) {
                        LogUtils.e("get_bank", response + "");
                        // Only the status code is forwarded; the Bank data in the reply is logged
                        // but not passed to the view.
                        mView.showBindBankDetailsResultView(response.getStatus());
                    }
                });
        mSubscriptions.add(subscription);
    }

}
