/*
 * Fetches the user's bank details and submits withdrawal requests through the shared MineModel,
 * then reports each outcome to the view. Each request runs on the RxJava io scheduler and delivers
 * its result on the Android main thread. Its Subscription joins one CompositeSubscription, so
 * unSubscribe can cancel every request still in flight. Failures from either call reach the view's
 * error screen as the text NetErrorUtils.handleThrowable produces.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ApplyWithdrawContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Bank;
import com.evlevex.tonglian.model.entity.microbean.Withdraw;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @class describe 申请提现的Presenter层
 */
public class ApplyWithdrawPresenter implements ApplyWithdrawContract.Presenter {
    /**
     * Collects the Subscription of every request both methods start; unSubscribe clears it.
     */
    private CompositeSubscription mSubscriptions;
    private MineModel mModel;
    private ApplyWithdrawContract.View mView;

    public ApplyWithdrawPresenter(ApplyWithdrawContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes the pending requests but leaves the composite usable, so the same
        // presenter can start new requests afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void getBankDetails(String token, String deviceId) {
        Subscription subscribe = mModel.getBankDetails(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Bank>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw message is logged first, then the mapped error text;
                        // handleThrowable is called again to build the text shown to the view.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<Bank> bankResponseT) {
                        // Only a status of 0 with non-null data reaches the view; any other
                        // response ends here with no view callback at all.
                        int status = bankResponseT.getStatus();
                        if (status == 0 && bankResponseT.getData() != null) {
                            mView.showBankDetailsGetResultView(bankResponseT.getData());
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void applyWithdraw(String token, String deviceId, int amount) {

        // amount is passed on as the int it arrived as; no range check is made here.
        Subscription subscribe = mModel.applyWithdraw(token, deviceId, amount)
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
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<Withdraw> withdrawResponseT) {
                        // Unlike getBankDetails, the whole response goes to the view with no
                        // status check, so the view has to read the status itself.
                        if (withdrawResponseT != null) {
                            mView.showApplyWithdrawResultView(withdrawResponseT);
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
