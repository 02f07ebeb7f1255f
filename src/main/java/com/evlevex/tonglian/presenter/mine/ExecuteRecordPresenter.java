/*
 * Loads an agent's execute records from MineModel fifteen per page and hands each response or
 * error to the view. getExecuteRecordList stores the agent id and token and restarts at page 1.
 * loadMoreExecuteRecordList must come after it, because it reads those same fields. Each request
 * runs on the io scheduler and reports on the Android main thread. Each one is also added to a
 * CompositeSubscription, and unSubscribe clears it so later callbacks stop reaching the view.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ExecuteRecordContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ExcuteRecordBean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ExecuteRecordPresenter implements ExecuteRecordContract.Presenter {

    private ExecuteRecordContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mAgentId;
    /**
     * Current page, counted from 1. getExecuteRecordList sets it to 1 and
     * loadMoreExecuteRecordList raises it.
     */
    private int mPage;
    private int mPageSize = 15;
    private String mToken;

    public ExecuteRecordPresenter(ExecuteRecordContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but leaves the composite usable, so the same
        // presenter can start new requests afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void getExecuteRecordList(String agentId, String token) {
        mAgentId = agentId;
        mToken = token;
        mPage = 1;
        getExecuteRecordFromServer();
    }

    @Override
    public void loadMoreExecuteRecordList() {
        // loadMore reuses the agent id and token kept by the last getExecuteRecordList call. The
        // page moves forward before the request and moves back if the request fails.
        mPage++;
        getExecuteRecordFromServer();
    }

    private void getExecuteRecordFromServer() {
        // The agent id, page and token are read when this method runs, so the request carries the
        // page the caller set just before.
        Subscription subscription = mModel.getExecuteRecordList(mAgentId, mPage, mPageSize, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ExcuteRecordBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a thrown error steps the page back, and a response reaches the view
                        // whatever its code. Page 1 is never lowered: a failed page 3 returns the
                        // counter to 2, so the next loadMore asks for page 3 again.
                        if (mPage > 1) mPage--;
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse<ExcuteRecordBean> response) {
                        LogUtils.e("shopRecord", response + "");
                        mView.showExecuteRecordListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
