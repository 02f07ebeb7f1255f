/*
 * Loads an agent's appointment list page by page and sends three single-item requests:
 * commitBaobei, commitGenjin and bindPhone. getAppointmentList stores the agent id and token and
 * resets to page 1. loadMoreList advances the page and reuses the stored values, and both go
 * through the private getAppointmentList(). Every request runs on the io scheduler, reports on the
 * main thread, and is added to one CompositeSubscription that unSubscribe clears. Each error is
 * shown on the view's network error screen; each success is logged and passed to the matching view
 * callback.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.AppointmentContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @class describe 预约列表
 */
public class AppointmentPresenter implements AppointmentContract.Presenter {
    private AppointmentContract.View mView;
    private MineModel mModel;
    /**
     * Agent id and token saved by getAppointmentList for later loadMoreList calls; both are null
     * until the first such call.
     */
    private String mToken;
    private String mAgentId;
    private CompositeSubscription mSubscriptions;
    /**
     * Page counted from 1. For example, getAppointmentList followed by two loadMoreList calls
     * requests pages 1, 2 and 3, each with mPagrSize 10.
     */
    private int mPage = 1;
    private int mPagrSize = 10;

    public AppointmentPresenter(AppointmentContract.View view) {
        this.mView = view;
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

    @Override
    public void getAppointmentList(String agent_id, String token) {
        mToken = token;
        mAgentId = agent_id;
        mPage = 1;
        getAppointmentList();
    }

    @Override
    public void loadMoreList() {
        // No upper bound is checked; the page grows with every call, and the request uses whatever
        // agent id and token are stored at that moment.
        mPage++;
        getAppointmentList();
    }

    /**
     * 提交报备
     *
     * @param agentId
     * @param token
     * @param watchId
     */
    @Override
    public void commitBaobei(String agentId, String token, int watchId, final int position) {
        // position is final because the anonymous Subscriber reads it. It is never sent to the
        // server, only handed back with the result so the view can match it to the item that
        // started the request.
        Subscription subscribe = mModel.commitBaobei(agentId, token, watchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        LogUtils.e("success", "" + result);
                        mView.showBaobeiResultView(result, position);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void commitGenjin(String content, int id, final int position, String token) {
        // The model takes content, id, token here, while commitBaobei passes agentId, token,
        // watchId. Keep each call's argument order.
        Subscription subscribe = mModel.commitGenjin(content, id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        LogUtils.e("success", "" + result);
                        // As with commitBaobei, position comes back with the result unchanged.
                        mView.showGenjinResultView(result, position);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    private void getAppointmentList() {
        // Reads the page fields at call time, so the page must be changed before this call, as
        // both public list methods do.
        Subscription subscribe = mModel.getAppointmentList(mAgentId, mToken, mPage, mPagrSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        LogUtils.e("success", "" + result);
                        // Every page's raw response goes to the same callback; nothing here
                        // records which page a result belongs to.
                        mView.showGetAppointmentListResultView(result);
                    }
                });
        mSubscriptions.add(subscribe);
    }


    @Override
    public void bindPhone(String phone, int userId, String token, String landlordId, int houseId, int bindType) {
        // This request goes through HomeModel instead of MineModel. It is still added to this
        // composite, so unSubscribe cancels it too. houseId and bindType are ints here.
        Subscription subscribe = HomeModel.getInstance().bindPhone(phone, userId, token,
                landlordId, houseId, bindType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        LogUtils.e("success", "" + result);
                        mView.showBindPhoneResultView(result);
                    }
                });
        mSubscriptions.add(subscribe);
    }

}
