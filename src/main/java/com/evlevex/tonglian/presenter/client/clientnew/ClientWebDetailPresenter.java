/*
 * Presenter for the project detail page. Its one request checks an agent's status through
 * HomeModel on the IO scheduler and delivers the raw response or the error text to the View on the
 * main thread.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientWebDetailContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @description: 项目详情的 presenter
 */
public class ClientWebDetailPresenter implements ClientWebDetailContract.Presenter {

    private ClientWebDetailContract.View mView;
    private ClientModel mModel;
    /**
     * Holds the pending status request so unSubscribe can cancel it.
     */
    private CompositeSubscription mSubscriptions;

    public ClientWebDetailPresenter(ClientWebDetailContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear() cancels the pending request but keeps the composite usable for later calls.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {
    }

    //获取经纪人的状态
    @Override
    public void getAgentStatus(String agentId, String deviceId, final String token) {

        // Checks the agent's status through HomeModel with the given agent id, device id and token.
        Subscription subscription = HomeModel.getInstance()
                .vertifyAgentStatus(agentId, deviceId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same throwable is passed through handleThrowable twice, once for the
                        // log and once for the text shown by the view.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // The response is handed over unparsed, so the view decides what the
                        // returned status means.
                        mView.showAgentStatusResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
