/*
 * Loads one shop's details for the details view. getShopDetails asks MineModel for the shop by id
 * and token, runs the request on the I/O scheduler and delivers the result on the main thread. The
 * whole ResponseT goes to the view without a status check, while thrown errors become a
 * NetErrorUtils message on the view's error screen. unSubscribe clears the CompositeSubscription
 * to cancel any pending load.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ShopDetailsContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopDetails;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopDetailsPresenter implements ShopDetailsContract.Presenter{
    private ShopDetailsContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public ShopDetailsPresenter(ShopDetailsContract.View mView) {
        this.mView = mView;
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
    public void getShopDetails(String shopId,String token) {

        // Each call adds its own subscription, and earlier loads keep running until unSubscribe
        // clears them.
        Subscription subscription = mModel.getShopDetails(shopId,token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShopDetails>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(ResponseT<ShopDetails> responseT) {
                        LogUtils.e("shop_details_data",""+responseT);
                        // The view decides how to treat failure codes, because this method
                        // forwards every delivered response unchanged.
                        mView.showShopDetailsGetResultView(responseT);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
