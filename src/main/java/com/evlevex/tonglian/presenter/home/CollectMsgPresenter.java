/*
 * Fetches the collect list for one bargain id and passes the result to the view. getCollectList
 * builds an RxJava request from the shared HomeModel instance, runs it on the IO scheduler and
 * delivers its callbacks on the Android main thread. The subscription is kept in a composite so
 * that unSubscribe can cancel any request still in flight.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.CollectMsgContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CollectMsgPresenter implements CollectMsgContract.Presenter {
    private CollectMsgContract.View mView;
    /**
     * Holds every request this presenter starts; clear() unsubscribes them and leaves the
     * composite usable for later requests.
     */
    private CompositeSubscription mSubscriptions;

    private HomeModel mModel = HomeModel.getInstance();

    public CollectMsgPresenter(CollectMsgContract.View view) {
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getCollectList(String token, int bargainId) {
        // The model takes bargainId before token, the reverse of this method's parameter order.
        Subscription sub = mModel.getCollectList(bargainId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the text from NetErrorUtils.handleThrowable, turned into a
                        // String by the "" prefix. The throwable is handled twice, once for the
                        // log and once for the view.
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showCollectListResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }
}
