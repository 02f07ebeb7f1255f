/*
 * Signs the user in, saves the returned profile locally, and offers two follow-up calls: saving a
 * city and checking a penalty state. onLogin sends the phone, password, device and location data
 * to MineModel. On a "200" reply, the profile is rebuilt as an AgentUserBean, given the app
 * version and the password, and written as JSON to the "user_info" preferences before the view
 * gets the reply. saveArea only logs its result, while getAmercementIsPlay hands its reply to the
 * view; every request is tracked in one composite subscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.common.utils.AppUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.LoginContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.AgentUserBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 文件说明:个人中心的P
 */
public class LoginPresenter implements LoginContract.Presenter {


    private MineModel mModel;
    private CompositeSubscription mSubscription;
    private LoginContract.View mView;
    /**
     * Used to read the app version name and to open the "user_info" preferences during login.
     */
    private Context mContext;

    public LoginPresenter(LoginContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear drops replies still pending and leaves the composite usable for later calls.
        mSubscription.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void onLogin(final String mobile, final String password, String deviceId, String model,
                        String push_id, String mAddress, String latitude, String longitude) {
        // Keys are the request's parameter names, and each argument is put in unchanged.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("phone", mobile);
        requestMap.put("pwd", password);
        requestMap.put("device_id", deviceId);
        requestMap.put("model", model);
        requestMap.put("push_id", push_id);
        requestMap.put("address", mAddress);
        requestMap.put("latitude", latitude);
        requestMap.put("longitude", longitude);
        Subscription subscription = mModel.userLogin(requestMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        LogUtils.e("useLogin_result_doNext", "" + response);
                        // Only code "200" saves a profile; for example, a reply with code "500"
                        // saves nothing but still reaches the view below.
                        if (response.getCode().equals("200")) {
                            // Serializing the data and parsing it back turns the generic response
                            // data into an AgentUserBean.
                            AgentUserBean userInfo = GsonUtils.fromJson(GsonUtils.toJson(response.getData(),
                                    true), AgentUserBean.class);
                            userInfo.setVersion(AppUtil.getVersionName(mContext));
                            // The password the user typed is stored with the profile, alongside
                            // the current app version.
                            userInfo.setPassword(password);
                            SharedPreferences sp = mContext.getSharedPreferences("user_info", Context
                                    .MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("userInfo", GsonUtils.toJson(userInfo, true));
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so later reads in this process see the new
                            // profile.
                            editor.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        LogUtils.e("useLogin_result", "" + data);
                        // A null reply is logged but not passed to the view.
                        if (data != null) {
                            mView.showLoginResultView(data);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void saveArea(String agentId, String city, String token) {
        // A successful reply is only logged and never reported to the view; errors still reach it
        // through showNetErrorView.
        Subscription synCitySubscription = HomeModel.getInstance().savaCity(agentId, city, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        LogUtils.e("useLogin_savaCity", "" + data);
                    }
                });
        mSubscription.add(synCitySubscription);
    }

    @Override
    public void getAmercementIsPlay(String agentId, String token) {
        // The reply is passed to the view as is; this request is separate from saveArea's despite
        // reusing the variable name.
        Subscription synCitySubscription = mModel.getAmercementIsPlay(agentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        mView.showGetAmercementIsPlayResultView(data);
                    }
                });
        mSubscription.add(synCitySubscription);
    }
}
