/*
 * Presenter for the phone-editing screen that runs three MineModel requests: confirming a phone
 * edit, loading an agent's phone info, and fetching an authorized phone. Each request runs on the
 * io scheduler, delivers on the main thread and is tracked in one CompositeSubscription that
 * unSubscribe clears. Each failure is shown through showNetErrorView with the message built by
 * NetErrorUtils.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.PhoneEditContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhoneEditPresenter implements PhoneEditContract.Presenter {
    private PhoneEditContract.View mView;
    private MineModel mModel;
    /**
     * Holds every request this presenter starts so unSubscribe can cancel them together.
     */
    private CompositeSubscription mSubscriptions;

    public PhoneEditPresenter(PhoneEditContract.View mView) {
        this.mView = mView;
        mModel= MineModel.getInstance();
        mSubscriptions=new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels in-flight requests while keeping the composite usable for requests
        // started later.
        mSubscriptions.clear();
    }


    @Override
    public void editPhoneConfirm(HashMap<String, Object> map) {
        Subscription subscription=mModel.editPhoneConfirm(map)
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
                    public void onNext(BaseResponse baseResponse) {
                        mView.showEditResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getAgentInfo(int id, String token) {
        Subscription subscription=mModel.getAgentPhoneInfo(id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two calls, failures here are shown without being logged
                        // first.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showGetInfoResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getAuthPhone(final int type, String agentId, String token) {
        Subscription subscription=mModel.getAuthPhone(type,agentId,token)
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
                    public void onNext(BaseResponse baseResponse) {
                        // A null response is dropped, so the view gets neither a result nor an
                        // error for it.
                        if (baseResponse != null) {
                            mView.showGetAuthPhoneResultView(baseResponse, type);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
