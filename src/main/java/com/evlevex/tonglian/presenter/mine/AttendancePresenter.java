/*
 * Sends four attendance requests through MineModel: clock state, clock posting, rule data and
 * check-work data. Each response is forwarded to its own view callback. Every request runs on the
 * io scheduler, reports on the main thread, and is held in one CompositeSubscription that
 * unSubscribe clears. getClockState, postClock and getRuleData skip the view when the response is
 * null, while getMyCheckWork passes on whatever arrives. Every error goes to the view's network
 * error screen.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.AttendanceContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @class describe 考勤打卡
 */
public class AttendancePresenter implements AttendanceContract.Presenter {
    private Context mContext;
    private AttendanceContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public AttendancePresenter(AttendanceContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels all pending attendance requests; the composite can still take new ones
        // afterwards.
        mSubscriptions.clear();
    }


    /**
     * 获取本月打卡情况
     *
     * @param token
     * @param typeId
     * @param longitude
     * @param agentId
     * @param latitude
     */
    @Override
    public void getClockState(String token, String agentId, String latitude, String longitude, int typeId) {
        // The arguments are forwarded to the model in signature order: token, agentId, latitude,
        // longitude, typeId.
        Subscription subscribe = mModel.getClockState(token, agentId, latitude, longitude, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the raw exception message and the mapped error text are logged
                        // before the view shows the mapped text.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("getClockState===", response + "");
                        // A null response is dropped, and the view gets no callback at all in that
                        // case.
                        if (response != null) {
                            mView.showClockStateResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 提交签到签退
     */
    @Override
    public void postClock(Map<String, Object> params) {
        // params is sent as given; the keys for a clock record are assembled by the caller.
        Subscription subscribe = mModel.postClock(params).subscribeOn(Schedulers.io())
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
                        LogUtils.e("clockResponse===", response + "");
                        // Same null guard as getClockState; any status code inside the response is
                        // left for the view to read.
                        if (response != null) {
                            mView.showDoClockResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 签到签退规则
     *
     * @param districtId
     * @param token
     */
    @Override
    public void getRuleData(int districtId, String token) {
        // The district id and token are forwarded unchanged. Whatever status comes back is left for
        // the view to interpret.
        Subscription subscribe = mModel.getRuleData(districtId, token)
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
                        LogUtils.e("getRuleDate===", response + "");
                        if (response != null) {
                            mView.showRuleResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 获取工作日
     *
     * @param token
     */
    @Override
    public void getMyCheckWork(String token) {
        // Only the token is needed here, and unlike the other three calls there is no null check
        // before the view callback.
        Subscription subscribe = mModel.getMyCheckWork(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the methods above, only the mapped error is logged, not
                        // e.getMessage().
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        LogUtils.e("success", "" + result);
                        mView.showGetCheckWorkResultResultView(result);
                    }
                });
        mSubscriptions.add(subscribe);
    }


}
