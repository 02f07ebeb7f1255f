/*
 * Pages through a greet list for one agent, ten items at a time, and passes every reply or error
 * to the view. getGreetList stores the token and agent id and restarts at page 1. loadMoreList
 * reuses those fields, so it must come after getGreetList. Requests run on the io scheduler,
 * report on the main thread and are held in a CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.GreetCustomerListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GreetCustomerListPresenter implements GreetCustomerListContract.Presenter {

    private GreetCustomerListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mToken;
    private int mPage = 1;
    private int mPagrSize = 10;
    private String mAgentId;

    public GreetCustomerListPresenter(GreetCustomerListContract.View View) {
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
    public void getGreetList(String token, String agentId) {
        mToken = token;
        mAgentId = agentId;
        mPage = 1;
        loadGreetList();
    }

    @Override
    public void loadMoreList() {
        // The page moves forward before the request. A thrown error or a reply whose code is not
        // "200" moves it back.
        mPage++;
        loadGreetList();
    }

    private void loadGreetList() {
        Subscription subscription = mModel.getGreetList(mToken, mPage, mPagrSize, mAgentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is never lowered. A failed page 3 puts the counter at 2, so the
                        // next loadMoreList asks for page 3 again.
                        if (mPage > 1) mPage--;
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // A non-"200" reply rolls the page back, but the reply is still passed to
                        // the view.
                        if (!"200".equals(baseResponse.getCode()) && mPage > 1) mPage--;
                        mView.showGetGreetListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
