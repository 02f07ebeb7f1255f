/*
 * Fetches a client's detail message through ClientModel on an IO thread and passes the
 * BaseResponse to the view on the main thread. On failure it passes a NetErrorUtils message to
 * showNetErrorView instead. Pending requests stay in mSubscriptions until unSubscribe clears them.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailMessageContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientDetailMessagePresenter implements ClientDetailMessageContract.Presenter {

    private ClientDetailMessageContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    public ClientDetailMessagePresenter(ClientDetailMessageContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * No state is stored here. Each call is an independent request using the caller's client id,
     * agent id and token, and repeated calls each deliver their own result to the view.
     */
    @Override
    public void getClientDetailMsg(int clientId, String agentId, String token) {
        Subscription subscription = mModel.getClientDetailMsg(clientId, agentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showClientMessageView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMessage(int clientId, int type) {

    }
}
