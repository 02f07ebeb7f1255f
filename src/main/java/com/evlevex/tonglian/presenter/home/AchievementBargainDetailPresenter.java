/*
 * Sends one bargain-detail request for a token and bargain id to the shared HomeModel, runs it on
 * the IO scheduler and delivers the result or an error string to the view on the Android main
 * thread. Each request's subscription is kept in a CompositeSubscription until unSubscribe clears
 * it, which stops pending callbacks from reaching the view. subscribe does nothing, so no request
 * runs until getBargainDetail is called.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.AchievementBargainDetailContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AchievementBargainDetailPresenter implements AchievementBargainDetailContract.Presenter {


    private CompositeSubscription mSubscriptions;
    private AchievementBargainDetailContract.View mView;
    private HomeModel mModel;
    private String mToken;
    private int mBargainId;


    public AchievementBargainDetailPresenter(AchievementBargainDetailContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but leaves the composite usable, so
        // getBargainDetail can still add new requests after the screen comes back.
        this.mSubscriptions.clear();
    }

    @Override
    public void getBargainDetail(String token, int bargainId) {
        Subscription subscription  = mModel.getBargainDetail(token, bargainId)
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
                        // The view gets the result of NetErrorUtils.handleThrowable as a string,
                        // not the raw exception message that was logged above.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The whole response is handed over without checking its code, so the view
                        // has to tell success from a server-side failure itself.
                        mView.showBargainDetailResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }



}
