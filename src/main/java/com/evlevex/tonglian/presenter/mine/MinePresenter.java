/*
 * Drives the account screen: it fetches the agent's profile and runs three kinds of warning check.
 * Each is a network call on the io scheduler with results delivered on the main thread. The
 * profile load caches the raw data as JSON in the user_info preferences before the subscriber
 * converts it to AgentInfo, and it sends empty data to a log-in-again view. The three warning
 * checks share one view callback and differ only in endpoint and in the tag passed with the
 * response. Every subscription goes into one composite that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.MineContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的
 */

public class MinePresenter implements MineContract.Presenter {

    private MineModel mModel;
    private Context mContext;
    private MineContract.View mView;
    private CompositeSubscription mSubscription;
    public MinePresenter(MineContract.View view, Context context) {
        mView = view;
        // The context is used only to open the user_info preferences when caching the profile.
        mContext = context;
        mModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels outstanding calls but keeps the composite usable for later ones.
        mSubscription.clear();
    }

    @Override
    public void getUserInfo(String agentId , String token) {
        // A null agentId skips the request entirely and leaves the view untouched; token is not
        // checked here.
        if (agentId == null){
            return;
        } else {
           loadAgentInfo(agentId,token);
        }
    }

    private void loadAgentInfo(String agentId,String token) {
        Subscription subscription = mModel.getAgentInfo(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    LogUtils.e("agentInfo", response + "");
                    // Only a response coded "200" is written to storage, under the key agents;
                    // editor.apply saves in the background without blocking the main thread.
                    if (response.getCode().equals("200")) {
//                        保存用户信息到本地
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                        editor.putString("agents", GsonUtils.toJson(response.getData(),true));
                        editor.apply();
                    }
                })
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("agentInfo", response + "");
                        if (response == null){
                            return;
                        }
                        // Data whose text form is "[]", such as an empty list, sends the view to
                        // log in again. This check runs before the code check, so it applies
                        // whatever the code is, and by then doOnNext may already have stored that
                        // data.
                        if (response.getData() != null && response.getData().toString().equals("[]")) {
                            mView.showLoginAgainView();
                            return;
                        }
                        if (response.getCode().equals("200") && response.getData() != null){
                            // Round-trips the untyped data through JSON so Gson can map it, for
                            // example a map of fields, onto AgentInfo.
                            Gson gson = new Gson();
                            AgentInfo agentInfo = gson.fromJson(gson.toJson(response.getData()),AgentInfo.class);
                            mView.showRefreshUserInfoResultView(agentInfo);
                        } else{
                            // Any other code, or a "200" with null data, shows the server's
                            // message as an error.
                            mView.showGetUserInfoErrorView(response.getMsg());
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void checkWarningData(String authToken) {
        Subscription subscription = mModel.checkWarningData(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        // The tag "transcation" tells the shared view callback which check this
                        // result belongs to; the other two checks use "transfer" and
                        // "fine_account".
                        mView.showCheckWarningDataResultView(response,"transcation");
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void checkTransferWarningData(String agentId, String token) {
        Subscription subscription = mModel.checkTransferWarningData(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        mView.showCheckWarningDataResultView(response,"transfer");
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void checkFineAccountWarningData(String agentId, String token) {
        Subscription subscription = mModel.checkFineAccountWarningData(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        mView.showCheckWarningDataResultView(response,"fine_account");
                    }
                });
        mSubscription.add(subscription);
    }

}
