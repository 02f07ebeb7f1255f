/*
 * Serves a forgotten-password flow with two independent requests. One requests an auth code for a
 * phone, passing type, captcha and device id. The other submits phone, auth code, new password,
 * type and token. Neither request keeps state in the presenter, so either can be called at any
 * time. Both run on the io scheduler, report on the main thread and are held in a
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ForgetPwdContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter {

    private ForgetPwdContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public ForgetPwdPresenter(ForgetPwdContract.View ForgetPwdView) {
        this.mView = ForgetPwdView;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() stops pending replies from reaching the view, and the composite stays usable for
        // later requests.
        mSubscriptions.clear();
    }

    @Override
    public void getAuthCode(String phone, String type, String captcha, String deviceId) {
        // The arguments go to the model as given, and the response reaches the view whatever its
        // code.
        Subscription subscription = mModel.getAuthCode(phone, type, captcha, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from this request are shown but not logged, unlike
                        // forgetPassword.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showAuthCodeResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void forgetPassword(String phone, String authCode, String password, String type,
                               String token) {
        // The password is passed on as given; it is not checked here.
        Subscription subscription = mModel.forgetPassword(phone, authCode, password, type, token)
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
                        // The reply is reported through showUpdatePwdResultView, and judging
                        // success by its code is left to the view.
                        mView.showUpdatePwdResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
