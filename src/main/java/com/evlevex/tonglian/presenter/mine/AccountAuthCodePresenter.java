/*
 * Runs three independent one-shot requests through the MineModel singleton: fetching a code,
 * checking an entered code, and saving an Alipay login result. Each request reports to its own
 * view callback. The only state the calls share is the model, the view and the subscription
 * container. Each request runs on the IO scheduler, reports on the main thread, and is added to
 * the container that unSubscribe clears. On failure, each request shows converted error text
 * through showNetErrorView.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.AccountAuthCodeContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountAuthCodePresenter implements AccountAuthCodeContract.Presenter {

    private MineModel mModel;

    private AccountAuthCodeContract.View mView;

    private CompositeSubscription mSubscriptions;

    /**
     * The model comes from the MineModel singleton. The container is created here, so every
     * request can be tracked from the first call.
     */
    public AccountAuthCodePresenter(AccountAuthCodeContract.View mView) {
        this.mModel = MineModel.getInstance();
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels any request still pending but keeps the container usable.
        mSubscriptions.clear();
    }

    /**
     * The result goes to showAuthCodeGetResultView. verifyAuthCode later takes the same token and
     * device id plus the code the user entered.
     */
    @Override
    public void getAuthCode(String token,String deviceId) {
        // Asks for a code for the given token and device id through the bank-binding request of MineModel.
        Subscription s = mModel.getBindBankCode(token, deviceId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Response>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Logs both the raw message and the converted text. Only the
                                    // converted text is shown.
                                    LogUtils.e("error-message",e.getMessage());
                                    LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                                    mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                                }

                                @Override
                                public void onNext(Response response) {
                                    // The response reaches the view as is, with no status check
                                    // here.
                                    mView.showAuthCodeGetResultView(response);
                                }
                            });
        mSubscriptions.add(s);
    }

    /**
     * The result goes to showSaveAliPayLoginResultView, and failures go to the shared error view.
     */
    @Override
    public void saveAliPayLoginResult(String userTable,String alipayId,String userId) {
        // Sends the Alipay user id together with the user table and the user id.
        Subscription s = mModel.postAliPayLoginResult(userTable,alipayId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        // The full response is logged before it is handed on.
                        LogUtils.e("response",""+response);
                        mView.showSaveAliPayLoginResultView(response);
                    }
                });
        mSubscriptions.add(s);
    }

    /**
     * The result goes to showVerifyAuthCodeResultView.
     */
    @Override
    public void verifyAuthCode(String token,String deviceId,String code) {
        // Sends the token, the device id and the entered code in a single request.
        Subscription s = mModel.verifyAuthCode(token, deviceId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure here is logged and shown to the view as a network error.
                    @Override
                    public void onError(Throwable e) {
                        // Only the raw message is logged here. The converted text is built just
                        // for the view.
                        LogUtils.e("error-message",e.getMessage());
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        mView.showVerifyAuthCodeResultView(response);
                    }
                });
        // Tracked like the other two requests, so unSubscribe cancels it too.
        mSubscriptions.add(s);
    }
}
