/*
 * Loads one pay voucher's detail for its view. The model request runs on an IO thread, and its
 * response is delivered on the main thread to showPayVoucherDetailResultView. Any error is turned
 * by NetErrorUtils into text for showNetErrorView. The request is kept in a CompositeSubscription
 * that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.PayVoucherDetailContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayVoucherDetailPresenter implements PayVoucherDetailContract.Presenter {

    private PayVoucherDetailContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public PayVoucherDetailPresenter(PayVoucherDetailContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() drops a pending request while keeping the composite open, so getPayVoucherDetail
        // can still be called afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void getPayVoucherDetail(int id, String token) {
        Subscription subscription = mModel.getPayVoucherDetail(id, token)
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
                        // The same derived text is logged and shown; the "" + prefix turns a null
                        // result into the text "null".
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showPayVoucherDetailResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

}
