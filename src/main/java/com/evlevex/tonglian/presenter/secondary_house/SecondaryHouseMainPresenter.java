/*
 * Submits a caller-built commitGenjin request map through the shared model. The call runs on the
 * IO scheduler and its outcome reaches the view on the main thread. A failure is reported as
 * network-error text and any response as a commit result. The subscription joins a composite that
 * unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.secondary_house;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseMainContract;
import com.evlevex.tonglian.model.data.SecondaryHouseModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SecondaryHouseMainPresenter implements SecondaryHouseMainContract.Presenter {

    private SecondaryHouseMainContract.View mView;
    private SecondaryHouseModel mModel;
    private CompositeSubscription mSubscriptions;

    public SecondaryHouseMainPresenter(SecondaryHouseMainContract.View view) {
        mModel = SecondaryHouseModel.getInstance();
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels pending commits so a late result does not reach the view, while keeping the
        // composite reusable.
        mSubscriptions.clear();
    }

    @Override
    public void commitGenjin(Map<String, Object> requestMap) {
        // The map is passed through unchanged, so the caller supplies every key, including any
        // token.
        Subscription subscription = mModel.commitGenjin(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleThrowable is called once for the log and again for the text shown
                        // in the view.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // Every response is forwarded whatever its code, so the view is
                        // responsible for telling success from failure.
                        mView.showCommitGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
