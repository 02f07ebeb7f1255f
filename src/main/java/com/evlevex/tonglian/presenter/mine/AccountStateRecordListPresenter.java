/*
 * Fetches the account-state change records for one agent from the MineModel singleton and passes
 * the response, or converted error text, to the view. getGetRecordList makes a single request
 * keyed by the agent id and token. The request runs on the IO scheduler, reports on the main
 * thread, and is tracked in the container that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.AccountStateRecordListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountStateRecordListPresenter implements AccountStateRecordListContract.Presenter {

    private int mPage = 1;

    private int mPagrSize = 10;

    private String mAgentId;

    private String mToken;

    private MineModel mModel;

    private AccountStateRecordListContract.View mView;

    private CompositeSubscription mSubscriptions;

    /**
     * The model comes from the MineModel singleton. The container is ready from construction
     * onward.
     */
    public AccountStateRecordListPresenter(AccountStateRecordListContract.View mView) {
        this.mModel = MineModel.getInstance();
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels any record request still pending and keeps the container usable.
        mSubscriptions.clear();
    }

    /**
     * Each call sends a new request. Earlier requests still in the container are not cancelled, so
     * their replies can reach the view in any order.
     */
    @Override
    public void getGetRecordList(int agentId, String token) {
        Subscription s = mModel.getGetAccountStateRecordList(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The converted error text is logged and then shown.
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        // The whole response is logged and passed to the view without any status
                        // check.
                        mView.showGetRecordListResultView(response);
                    }
                });
        // Tracked so that unSubscribe can cancel it.
        mSubscriptions.add(s);
    }
}
