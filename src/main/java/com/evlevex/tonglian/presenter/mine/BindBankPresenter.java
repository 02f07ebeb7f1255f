/*
 * Gets a verification code for binding a bank card, then submits the binding, both through the
 * MineModel singleton. Each request runs on the io scheduler and is handled on the main thread.
 * Its result goes to its own view callback, and a failure goes to showNetErrorView. This class
 * does not force the code request to come before the bind request; the view has to call them in
 * order. Pending requests sit in one CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.BindBankContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindBankPresenter implements BindBankContract.Presenter {
    private BindBankContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public BindBankPresenter(BindBankContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();

    }

    @Override
    public void subscribe() {

    }

    /**
     * Clearing cancels any pending code or bind request, and the presenter still accepts new ones
     * afterwards.
     */
    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }


    @Override
    public void getAuthCode(String token, String deviceId) {
        // token and deviceId are passed through unchanged. Results use the Response entity, not
        // BaseResponse.
        Subscription subscription = mModel.getBindBankCode(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        // The mapped error is turned into a string with +"", so a null result is
                        // shown as "null".
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(Response response) {
                        // Forwarded without checking its code; the view judges success.
                        mView.showAuthCodeGetResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void bindBankConfirm(Map<String, Object> params) {
        // The caller builds the params map, and it goes to the model untouched.
        Subscription subscription = mModel.bindBank(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(Response response) {
                        // Like the code request, the bind result is passed on unchecked.
                        mView.showBindBankResultView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }
}
