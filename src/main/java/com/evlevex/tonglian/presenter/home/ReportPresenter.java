/*
 * Submits a report for either a store or an office and loads the current agent's info for a view.
 * applyReport sends the same request map to HomeModel or OfficeModel depending on type, and passes
 * the response to the view unchanged. getUserInfo fetches the agent through MineModel. On a 200
 * response it first saves the data JSON in the user_info preferences, then gives the view the
 * agent's store id. Every request is observed on the main thread and kept in mSubscriptions, which
 * unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.ReportContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReportPresenter implements ReportContract.Presenter {

    private ReportContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Used only to open the user_info SharedPreferences when agent info arrives.
     */
    private Context mContext;

    public ReportPresenter(ReportContract.View view, Context context) {
        this.mModel = HomeModel.getInstance();
        this.mView = view;
        this.mContext = context;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests and still lets the presenter add new ones afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void applyReport(Map<String, Object> map, String type) {
        // type is compared exactly. Any value other than store or office sends nothing and never
        // calls the view, and a null type throws.
        if(type.equals("store")) {
            Subscription subscription = mModel.applyReport(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse<Object> response) {
                            LogUtils.e("success", "" + response);
                            // The response goes to the view whatever its code.
                            mView.showReportResultView(response);
                        }
                    });
            mSubscriptions.add(subscription);
        } else if(type.equals("office")) {
            Subscription subscription = OfficeModel.getInstance().applyReportOffice(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<Object>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse<Object> response) {
                            LogUtils.e("success", "" + response);
                            mView.showReportResultView(response);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void getUserInfo(String agentId, String token) {
        // With no agent id, nothing is requested and the view is not called.
        if(agentId == null) {
            return ;
        }

        // The token is passed to MineModel as given and is not read from UserInfoUtils.
        loadAgentInfo(agentId, token);
    }

    private void loadAgentInfo(String agentId, String token) {
        Subscription subscription = MineModel.getInstance().getAgentInfo(agentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        LogUtils.e("agentInfo", baseResponse+"");
                        if(baseResponse.getCode().equals("200")) {
                            AgentInfo info = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), AgentInfo.class);
                            // MODE_PRIVATE limits the file to this app. apply() updates the
                            // in-memory preferences at once and writes to disk in the background.
                            SharedPreferences sp = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            // Stores the data as JSON under the key agents, not as the parsed
                            // AgentInfo.
                            editor.putString("agents", GsonUtils.toJson(baseResponse.getData(), true));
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
                        // The raw message is only logged; the view gets the text from
                        // NetErrorUtils.handleThrowable.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("agentInfo", baseResponse+"");
                        // A code other than 200 is only logged, so the view gets no callback in
                        // that case.
                        if(baseResponse.getCode().equals("200")) {
                            // The anonymous TypeToken subclass carries the AgentInfo type for
                            // GsonUtils, and only store_id is passed on to the view.
                            AgentInfo info = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<AgentInfo>() {
                            });
                            mView.showGetCenterV2ResultView(info.getStore_id());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
