/*
 * Backs a selection screen: loadCollectList fetches a list for a pay log and an order, and
 * loadInvalidBookList queries a set of payIds. Both run on the io scheduler, report to their own
 * view methods on the main thread and send failures to showNetErrorView. Their subscriptions share
 * one CompositeSubscription so unSubscribe can cancel pending calls together.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.client.clientnew.SelectCollectContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 说明：选择爬取报备
 */
public class SelectCollectPresenter implements SelectCollectContract.Presenter{
    private SelectCollectContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * The parameter is named taskPresenter but is the view that receives every result.
     */
    public SelectCollectPresenter(SelectCollectContract.View taskPresenter) {
        mView = taskPresenter;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear() rather than unsubscribe() leaves the composite open, so later loads are still
        // tracked and can be cancelled.
        mSubscriptions.clear();
    }

    @Override
    public void loadCollectList(String token, int payLogId, int orderId) {

        // The token, pay log id and order id are passed to the model unchanged. The result is delivered
        // on the main thread.
        Subscription rxSubscription = mModel.loadCollectList(token, payLogId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The + "" turns whatever handleThrowable returns into a String for
                        // logging and the view.
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // The whole response goes to the view; no code check happens here.
                        mView.showListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void loadInvalidBookList(String token, String payIds) {

        // payIds is one String, so the caller must already have joined several ids into the form
        // the model expects.
        Subscription rxSubscription = mModel.loadInvalidBookList(token, payIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // payIds is passed back with the response so the view can match the result
                        // to the ids it asked about.
                        mView.showInvalidBookListResultView(baseResponse, payIds);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Empty; nothing is loaded until the view calls one of the load methods.
     */
    @Override
    public void subscribe() {}
}
