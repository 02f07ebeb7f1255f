/*
 * Submits an award application map to the shared HomeModel on the IO scheduler and passes the raw
 * response, or an error string, to the view on the main thread. The map goes through as the caller
 * built it, so the caller chooses the request's keys. Subscriptions are kept in a
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.ApplyAwardContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ApplyAwardPresenter implements ApplyAwardContract.Presenter {

    private final ApplyAwardContract.View mView;
    private final HomeModel mModel;
    private final CompositeSubscription mSubscriptions;

    public ApplyAwardPresenter(ApplyAwardContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() stops a pending submission from calling back into a view that has gone away,
        // while keeping the composite usable for later submissions.
        this.mSubscriptions.clear();
    }


    @Override
    public void applyAward(Map<String,Object> map) {
        Subscription subscription = mModel.applyAward(map)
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
                        // Only network-level failures land here; a rejected application still
                        // arrives in onNext.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The response is not checked, so the view must read its code to tell an
                        // accepted application from a rejected one.
                        mView.showApplyResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }


}
