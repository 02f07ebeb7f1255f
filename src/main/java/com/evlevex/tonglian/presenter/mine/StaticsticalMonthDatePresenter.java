/*
 * Presenter for a monthly statistics screen: it fetches one month's data, the rule data for a
 * district and a clock-in state for a location, and it submits a remark for a date, all through
 * the shared MineModel singleton. Every request follows one pattern: run on the Rx io scheduler,
 * observe on the Android main thread, log the outcome, and pass either the response or an error
 * message to the matching view method. All subscriptions share one CompositeSubscription, so
 * unSubscribe cancels whatever is still pending and later calls keep working. The methods keep no
 * state between calls.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.StatisticMonthDateContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StaticsticalMonthDatePresenter implements StatisticMonthDateContract.Presenter {

    /**
     * Collects the subscription of each request. It is cleared rather than unsubscribed, so the
     * presenter stays usable after unSubscribe.
     */
    private CompositeSubscription mSubscriptions;

    private StatisticMonthDateContract.View mView;

    private MineModel mModel;

    public StaticsticalMonthDatePresenter(StatisticMonthDateContract.View view) {
        mView = view;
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
     * onNext here forwards the response with no null check, while the other three requests in this
     * class skip a null response.
     */
    @Override
    public void getMonthData(String token, String agentId, String month) {
        Subscription subscription = mModel.getStatisticMonthDate(token,agentId,month).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message is logged first, then the converted one. The
                        // conversion runs twice, once for the log and once for the view, and the
                        // empty-string concatenation turns its result into text.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("response", response + "");
                        mView.showMonthDateResultView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * Requests the rule data for a district id. A null response is dropped silently, so in that
     * case the view gets neither a result nor an error.
     */
    @Override
    public void getRuleData(int districtId,String token) {
        Subscription subscription = mModel.getRuleData(districtId,token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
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
        mSubscriptions.add(subscription);

    }

    @Override
    public void getClockState(String token, String agentId, String latitude, String longitude,int typeId) {
        // Latitude and longitude are passed on as the caller's strings along with typeId, with no
        // parsing or range check here.
        Subscription subscription = mModel.getClockState(token,agentId,latitude,longitude,typeId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("getClockState===", response + "");
                        if (response != null) {
                            mView.showClockStateResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitRemark(String remark, String date, String agentId,String token) {
        // Builds the request body as a map whose keys are the field names sent to the model. The
        // token goes in the same map under AuthToken.
        Map<String,Object> parameter = new HashMap<>();
        parameter.put("date",date);
        parameter.put("remark",remark);
        parameter.put("agent_id",agentId);
        parameter.put("AuthToken",token);
        Subscription subscription = mModel.commitRemark(parameter).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("add_remark===", response + "");
                        if (response != null) {
                            // The callback captures the date argument and hands it back with the
                            // response, so the view can tell which day the remark was saved for
                            // even if several commits are in flight.
                            mView.showRemarkResultView(response,date);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

}
