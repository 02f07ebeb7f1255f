/*
 * Drives a paged list of fine records and several payment steps for fines, each step being one
 * model call whose result goes to the view. getFineAccountList keeps the caller's request map and
 * restarts at page 1. loadMore and loadList reuse and write into that same map, so
 * getFineAccountList must be called first. The payment calls share no state with the list or with
 * each other. Every call runs on the io scheduler, reports on the main thread and is held in one
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.FineAccountContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FineAccountPresenter implements FineAccountContract.Presenter {

    private FineAccountContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Holds the caller's map by reference. loadList writes page_no and page_size into it, so the
     * caller sees those keys too, and every other key the caller set is sent with each page.
     */
    private Map<String, Object> mRequestMap;

    public FineAccountPresenter(FineAccountContract.View View) {
        this.mView = View;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes all pending calls, list and payment alike, and the composite can
        // still take new ones.
        mSubscriptions.clear();
    }

    @Override
    public void getFineAccountList(Map<String, Object> requestMap) {
        mRequestMap = requestMap;
        mPageNo = 1;
        loadList();
    }

    @Override
    public void loadMore() {
        // The page moves forward before the request and moves back if the request fails.
        mPageNo++;
        loadList();
    }

    private void loadList() {
        // The page keys are overwritten on each call, so the map always carries the current page.
        // Example: after getFineAccountList and two loadMore calls, page_no is 3.
        mRequestMap.put("page_no", mPageNo);
        mRequestMap.put("page_size", mPageSize);
        Subscription subscription = mModel.getFineList(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is never lowered. A failed page 2 sets the counter back to 1, so
                        // the next loadMore asks for page 2 again.
                        if (mPageNo > 1) mPageNo--;
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A code other than "200" also rolls the page back, yet the response still
                        // goes to the view.
                        if (!"200".equals(response.getCode()) && mPageNo > 1) mPageNo--;
                        mView.showFineAccountListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void payCommit(Map<String, Object> map) {
        // The map goes to the model as given, with no page keys added, unlike the list request.
        Subscription subscription = mModel.payMoney(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponsePay>() {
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
                    public void onNext(BaseResponsePay response) {
                        LogUtils.e("clientResponse", response + "");
                        // A null response is dropped, so the view then gets neither a result nor
                        // an error for this payment.
                        if (response != null) {
                            mView.showPayCommitResultView(response);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void cancelPay(Map<String, Object> map) {
        mSubscriptions.add(mModel.cancelAmercementBySubmitAgentId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other calls in this presenter, errors here are shown without
                        // being logged.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only code "200" counts as success, and the view then gets no data. Any
                        // other code shows the server's msg through the error view, and a null
                        // response shows nothing.
                        if (baseResponse != null) {
                            if ("200".equals(baseResponse.getCode())) {
                                mView.showCancelPayResultView();
                            } else {
                                mView.showNetErrorView(baseResponse.getMsg());
                            }
                        }
                    }
                }));
    }

    @Override
    public void saveFinePayOrder(FinePayMessageBean bean, int amercementId, String tradeNo, int payType,
                                 String payMoney, String payTime, String token, int type) {
        // bean is not sent to the model. It is captured and handed back to the view alongside the
        // reply.
        Subscription subscription = mModel.saveFinePayOrder(amercementId, tradeNo, payType, payMoney,
                payTime, token, type)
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
                    public void onNext(BaseResponse response) {
                        mView.showSaveFinePayOrder(response, bean);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getFinePayOrder(String tranflow, String token) {
        // tranflow and token pass straight to the model, and the response is shown whatever its
        // code.
        Subscription subscription = mModel.getFinePayOrder(tranflow, token)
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
                    public void onNext(BaseResponse response) {
                        mView.showGetFinePayOrder(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getBatchPayAmercementMergeId(String agentId, String ids, String money,
                                             int payeeId, int type, String token) {
        // payeeId and type come from the caller. This call neither uses nor changes the
        // presenter's list paging.
        Subscription subscription = mModel.getBatchPayAmercementMergeId(agentId, ids, money,
                payeeId, type, token)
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
                    public void onNext(BaseResponse response) {
                        // The reply goes to the view whatever its code, so any success check is
                        // left to the view.
                        mView.showGetBatchPayamercementIdResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
