/*
 * Runs its request on RxJava's io scheduler and delivers either the response or a handled error
 * text to the view on the Android main thread. The subscription is kept in a
 * CompositeSubscription, so unSubscribe can cancel a request that is still running.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.OtherClockAddressContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that fetches the other clock-in addresses for an agent. It makes a single
 * request, with no paging.
 */
public class OtherClockAddressPresenter implements OtherClockAddressContract.Presenter{
    private OtherClockAddressContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public OtherClockAddressPresenter(OtherClockAddressContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels a pending request but keeps the composite open, so getOtherClockAddress
        // can still be called afterwards.
        this.mSubscriptions.clear();
    }

    @Override
    public void getOtherClockAddress(String agentId, String token) {
        // Each call starts a new request without cancelling earlier ones, so two quick calls can
        // both reach the view, in either order.
        Subscription subscription = this.mModel.getOtherClockAddress(agentId, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the text from NetErrorUtils is logged, not e.getMessage(); the view
                        // gets the same text.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse otherClockResult) {
                        LogUtils.e("success", "" +otherClockResult);
                        // The response is forwarded with no null or code check, so the view
                        // handles both.
                        mView.showOtherClockAddressResultView(otherClockResult);
                    }
                });
        this.mSubscriptions.add(subscription);
    }
}
