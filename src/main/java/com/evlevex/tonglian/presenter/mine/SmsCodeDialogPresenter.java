/*
 * Presenter for the SMS verification-code dialog that sends code requests through the shared
 * MineModel singleton and reports each result to the dialog's view. Every request runs on the Rx
 * io scheduler and is observed on the Android main thread, so view calls happen on the UI thread.
 * Each request is also added to one CompositeSubscription, which unSubscribe empties.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.SmsCodeDialogContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 获取手机验证码弹窗的presenter实现类
 *
 */

public class SmsCodeDialogPresenter implements SmsCodeDialogContract.Presenter {


    private SmsCodeDialogContract.View mView;

    private CompositeSubscription mSubscriptions;

    private MineModel mModel;

    public SmsCodeDialogPresenter(SmsCodeDialogContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but leaves the composite usable, so
        // getAuthCode or getAuthSmsCode can still be called afterwards.
        mSubscriptions.clear();
    }

    /**
     * Both request methods report success through the same showAuthCodeResultView callback, so the
     * view receives the raw BaseResponse and must inspect it itself.
     */
    @Override
    public void getAuthCode(String phone,String type,String captcha,String deviceId) {
        Subscription subscription =mModel.getAuthCode(phone,type,captcha,deviceId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showAuthCodeResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getAuthSmsCode(int type, String phone, String agentId, String deviceId, String token) {
        // The map keys are the field names handed to the model, and the login token travels in the
        // same map under AuthToken, next to the form fields.
        HashMap<String,Object> parameter = new HashMap<>();
        parameter.put("type",type);
        parameter.put("phone",phone);
        parameter.put("agent_id",agentId);
        parameter.put("device_id",deviceId);
        parameter.put("AuthToken",token);

        Subscription subscription =mModel.getAuthSmsCode(parameter).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Appending an empty string turns whatever handleThrowable returns into
                        // text, so a null result reaches the view as the string null.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showAuthCodeResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
