/*
 * Presenter that saves the emergency contact in the personal center. editEmergencyConfirm sends
 * the agent id, token, relation code and the contact's name and phone through MineModel on the io
 * scheduler, and it reports on the main thread. Any reply, whatever its code, goes to
 * showEmergencyEditResultView, and a failure goes to showNetErrorView as text from NetErrorUtils.
 * The request joins mSubscriptions, which unSubscribe clears so that no callback fires after the
 * view goes away.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.EmergencyContactEditContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 修改个人中心紧急联系人
 */
public class EmergencyEditPresenter implements EmergencyContactEditContract.Presenter {

    private EmergencyContactEditContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public EmergencyEditPresenter(EmergencyContactEditContract.View view) {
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

    /**
     * 提交紧急联系人
     */
    @Override
    public void editEmergencyConfirm(String agentId, String token, int relation, String contactName, String contactPhone) {
        // All five values are forwarded unchanged; no empty name or phone check is made here.
        Subscription subscription = mModel.editEmergencyConfirm(agentId, token, relation, contactName, contactPhone)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("emergencyEdit", response + "");
                        // The response is passed on without checking its code.
                        mView.showEmergencyEditResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
