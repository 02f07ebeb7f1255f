/*
 * Presenter for a property-detail screen that loads the detail for an id and date and confirms
 * that property, both through MineModel. Each request runs on the io scheduler, reports on the
 * main thread, and is held in one CompositeSubscription that unSubscribe clears. Failures go to
 * showNetErrorView with the message built by NetErrorUtils.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.PropertyDetailContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PropertyDetailPresenter implements PropertyDetailContract.Presenter {
    private PropertyDetailContract.View mView;
    private MineModel mModel;
    /**
     * Collects both kinds of request so leaving the screen can cancel them in one call.
     */
    private CompositeSubscription mSubscriptions;

    public PropertyDetailPresenter(PropertyDetailContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() leaves the composite usable, so requests can be issued again after unSubscribe.
        mSubscriptions.clear();
    }


    @Override
    public void getPropertyDetail(String date, int id, String isStore, String token) {
        Subscription subscription = mModel.getPropertyDetail(date, id, isStore, token)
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
                        mView.showPropertyDetailResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void confirmProperty(int id, String date, String token) {
        Subscription subscription=mModel.confirmProperty(id,date,token)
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
                        // No success check is made here; the raw response goes straight to the
                        // view.
                        mView.showConfirmPropertyResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
