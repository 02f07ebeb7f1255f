/*
 * Presenter for a check screen with a single request. It fetches the city site list for an agent
 * phone and site id through ClientModel, using the token stored for the current app user. The
 * request runs on the IO scheduler and its response goes to showGetAgentGroupSite on the main
 * thread. Failures go to showNetErrorView, and the subscription joins mSubscriptions so
 * unSubscribe can cancel it.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.CheckContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CheckPresenter implements CheckContract.Presenter {

    private CheckContract.View mView;

    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public CheckPresenter(CheckContract.View mView) {
        this.mView = mView;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe(){
        mSubscriptions.clear();      // 取消所有订阅
    }

    @Override
    public void subscribe() {
    }

    /**
     * The token is read from UserInfoUtils at the moment of the call rather than taken as an
     * argument.
     */
    @Override
    public void getAgentGroupSite(String agentPhone,int siteId) {
        Subscription subscribe = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The response is logged and then handed to the view unchanged.
                        LogUtils.e("response",""+response);
                        mView.showGetAgentGroupSite(response);
                    }
                });

        mSubscriptions.add(subscribe);
    }
}
