/*
 * Backs the screen that picks a contact number for a client. loadPhoneList fetches the numbers for
 * an id and addRelateUser links a phone number to an id; each runs on the io scheduler, reports to
 * its own view method on the main thread and sends failures to showNetErrorView. Both
 * subscriptions go into one CompositeSubscription, which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.client.clientnew.SelectClientPhoneContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 说明：选择客户联系人一栏显示号码
 */
public class SelectClientPhonePresenter implements SelectClientPhoneContract.Presenter {

    private SelectClientPhoneContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * The parameter is named taskPresenter but is the view that receives every result.
     */
    public SelectClientPhonePresenter(SelectClientPhoneContract.View taskPresenter) {
        mView = taskPresenter;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadPhoneList(String token, int id) {

        // The token comes from the caller here, not from stored user info.
        Subscription rxSubscription = mModel.loadPhoneList(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        // Errors from both requests go to the same showNetErrorView, so the view
                        // cannot tell which call failed.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        mView.showListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void addRelateUser(int id, String userPhone, String token) {
        // Only the add result reaches the view; nothing here reloads the phone list afterwards.
        Subscription rxSubscription = mModel.addRelateUser(id, userPhone, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        mView.showAddRelateResultView(baseResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Empty; requests start only from loadPhoneList and addRelateUser.
     */
    @Override
    public void subscribe() {
    }
}
