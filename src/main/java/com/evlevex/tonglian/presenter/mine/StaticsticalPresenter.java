/*
 * Presenter for a statistics summary screen that loads a month's data and a district's rule data
 * through the shared MineModel singleton. Both requests run on the Rx io scheduler and deliver
 * results on the Android main thread. They are tracked in one CompositeSubscription, and
 * unSubscribe clears it so no pending result reaches the view after that.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.StatisticalContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StaticsticalPresenter implements StatisticalContract.Presenter {

    private CompositeSubscription mSubscriptions;

    private StatisticalContract.View mView;

    private MineModel mModel;

    public StaticsticalPresenter(StatisticalContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests yet keeps the composite open, so requests made after
        // unSubscribe are still tracked.
        mSubscriptions.clear();
    }


    /**
     * The month is taken as a string and passed through as given; nothing here checks its format.
     */
    @Override
    public void getMonthDate(String token, String agentId, String month) {
        Subscription subscription =mModel.getMonthDate(token,agentId,month).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        // On failure both the raw message and the converted error are logged. Only
                        // the converted text, forced to a String by concatenation, reaches the
                        // view.
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("getMonthDate===",response+"");
                            // The month response goes to the view even when null, whereas
                            // getRuleData below only forwards a non-null response.
                            mView.showMonthDateResultView(response);

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getRuleData(int districtId,String token) {
        Subscription subscription =mModel.getRuleData(districtId,token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("getRuleDate===",response+"");
                        // A null response is skipped, which leaves the view with no callback at
                        // all for this request.
                        if (response != null) {
                            mView.showRuleResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
