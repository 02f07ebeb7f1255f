/*
 * Fetches a history company list for an agent in one request, with no paging and no stored state,
 * and passes the reply or error to the view. The request runs on the io scheduler and reports on
 * the Android main thread. unSubscribe clears the CompositeSubscription that holds it, so a late
 * reply no longer reaches the view.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.HistoryCompanyListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HistoryCompanyListPresenter implements HistoryCompanyListContract.Presenter {

    private HistoryCompanyListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public HistoryCompanyListPresenter(HistoryCompanyListContract.View View) {
        this.mView = View;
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
    public void getHistoryCompanyList(String agentId, String token) {
        // Each call starts a new request. Several calls in a row each report to the view, in
        // whatever order their replies arrive.
        Subscription subscription = mModel.getHistoryCompanyList(agentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // The reply is shown whatever its code, and no success check is made here.
                        mView.showHistoryCompanyListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
