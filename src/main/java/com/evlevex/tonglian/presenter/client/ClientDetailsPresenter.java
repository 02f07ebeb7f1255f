/*
 * Fetches a group chat id for a client on behalf of a details screen: getChatGroupId asks the
 * shared ClientModel for it on an IO thread, then hands either the GroupId or a formatted
 * network-error message to the view on the main thread. Each request's subscription goes into one
 * CompositeSubscription, so unSubscribe cancels whatever is still in flight.
 */
package com.evlevex.tonglian.presenter.client;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.client.ClientDetailsContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.GroupId;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientDetailsPresenter implements ClientDetailsContract.Presenter {
    private ClientDetailsContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    public ClientDetailsPresenter(ClientDetailsContract.View mView) {
        this.mView = mView;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but keeps the composite open, so
        // getChatGroupId can still be called and tracked afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void getChatGroupId(String applyId, String userTable, String agentId) {
        Subscription subscription = mModel.getClientGroupChatId(applyId, userTable, agentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupId>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        // onError ends the stream, so a failed request reaches only the error view
                        // and never showGetGroupIdResultView.
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(GroupId groupId) {
                        mView.showGetGroupIdResultView(groupId);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
