/*
 * Loads a paged list of delayed collections to check and sends a delay action for a single item.
 * Both go through MineModel on an IO thread, with results on the main thread. getDelayCheckList
 * stores the state and token and starts at page 1. loadMore reuses them for the next page, and
 * loadList undoes that step when the page fails.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.DelayCollectCheckContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DelayCollectCheckPresenter implements DelayCollectCheckContract.Presenter {
    private DelayCollectCheckContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private int mPageNo = 1;
    private int mPageSize = 10;
    private String mState;
    private String mToken;

    public DelayCollectCheckPresenter(DelayCollectCheckContract.View view) {
        this.mView = view;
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
    public void getDelayCheckList(String state, String token) {
        // A new state always starts again from page 1.
        mPageNo =1;
        this.mState = state;
        this.mToken = token;
        loadList();
    }

    @Override
    public void loadMore() {
        mPageNo++;
        loadList();
    }

    private void loadList() {
        // The captured page lets the callbacks roll back only their own loadMore step. For
        // example, a failure on page 3 lowers mPageNo to 2 unless a refresh has already reset it.
        // Page 1 is never lowered.
        final int pageNo = mPageNo;
        // Page values are passed directly, in the order token, state, page, size.
        Subscription subscription = mModel.getCollectDelayCheckList(mToken, mState, mPageNo, mPageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (pageNo > 1 && mPageNo == pageNo) {
                    mPageNo--;
                }
                LogUtils.e("error-message", e.getMessage());
                LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
            }

            @Override
            public void onNext(BaseResponse t) {
                // A code other than 200 is also treated as a failed page, though the reply still
                // reaches the view.
                if (!"200".equals(t.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                    mPageNo--;
                }
                mView.showListResultView(t);
            }
        });
        mSubscriptions.add(subscription);

    }

    /**
     * Only the item id and token are sent. The reply goes to showDelayResultView whatever its
     * code, and a failure goes to showNetErrorView.
     */
    @Override
    public void delay(int id, String token) {
        // The token is passed here too, as in the list request.
        Subscription subscription = mModel.delayCheck(id,token)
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

                        mView.showDelayResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
