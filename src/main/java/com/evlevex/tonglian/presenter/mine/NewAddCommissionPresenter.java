/*
 * Sends a new commission record and loads the agents that can be picked for an order, each as a
 * single RxJava request run on the io scheduler and observed on the Android main thread. Neither
 * call is paged or keeps state between calls; results and error text go straight to the view. Both
 * subscriptions share one CompositeSubscription, which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.NewAddCommissionContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewAddCommissionPresenter implements NewAddCommissionContract.Presenter {
    private NewAddCommissionContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscription;

    public NewAddCommissionPresenter(NewAddCommissionContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() cancels any request still running but keeps the composite open, so calls made
        // later still work.
        this.mSubscription.clear();
    }

    @Override
    public void addCommission(Map<String, Object> params) {
        // params is handed on unchanged, so the caller builds the full field map that
        // MineModel.addCommission sends.
        Subscription subscription = this.mModel.addCommission(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        // The error text comes from NetErrorUtils.handleThrowable; prefixing ""
                        // turns even a null result into a String.
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse commonResponse) {
                        LogUtils.e("agentInfo", commonResponse + "");
                        // A null response is dropped, so the view gets no add result and no error
                        // in that case.
                        if (commonResponse != null)
                            mView.showAddResultView(commonResponse);
                    }
                });
        this.mSubscription.add(subscription);
    }

    @Override
    public void loadAgent(int type, String orderId, String token) {
        // The map keys are the server's names: orderId is sent as "order_id" and token as
        // "AuthToken".
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("order_id", orderId);
        map.put("AuthToken", token);

        // The agent list comes from ClientModel rather than this presenter's MineModel; type goes
        // into the map as an Integer.
        Subscription subscription = ClientModel.getInstance().loadSelectAgent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<SearchAgent>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<SearchAgent>> agentResponse) {
                        LogUtils.e("clientResponse", agentResponse + "");
                        // As with addCommission, a null response leaves the view without any
                        // callback.
                        if (agentResponse != null)
                            mView.showLoadSelectAgentsView(agentResponse);
                    }
                });
        this.mSubscription.add(subscription);
    }
}
