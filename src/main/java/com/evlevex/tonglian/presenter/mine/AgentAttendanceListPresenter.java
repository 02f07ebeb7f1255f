/*
 * Presenter for the team attendance screen. It fetches the stores an OA view permission allows,
 * the city site list, sign-in counts for a date and store, and per-agent sign-in figures for a
 * store. Each method runs one request on the io scheduler and reports to mView on the main thread.
 * Every failure goes to showNetErrorView. getAgentGroupSite and getCitySite both answer through
 * showGetAgentGroupSite, so the view handles both site sources in one callback. The only state the
 * methods share is mSubscriptions, which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AgentAttendanceListContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 团队考勤：门店列表、签到人数、门店经纪人签到
 */
public class AgentAttendanceListPresenter implements AgentAttendanceListContract.Presenter {

    private AgentAttendanceListContract.View mView;
    /**
     * Serves the permission, count, site and store-agent requests; getAgentGroupSite uses
     * ClientModel instead.
     */
    private MineModel mModel;
    /**
     * Every request is added here, so one unSubscribe cancels all of them.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Takes no Context; the one method that needs the stored token reads it through the
     * application instance.
     */
    public AgentAttendanceListPresenter(AgentAttendanceListContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Nothing loads on attach; the view must call each method itself.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * OA 查看权限：可选门店列表
     */
    @Override
    public void getOAViewPermissions(String agentId, int siteId, String token) {
        // agentId, siteId and token are forwarded as given. The store list comes back through
        // showGetAgentListResultView.
        Subscription subscription = mModel.getOAViewPermissions(agentId, siteId, token)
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
                        LogUtils.e("oaViewPermissions", response + "");
                        mView.showGetAgentListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 城市站点
     */
    @Override
    public void getAgentGroupSite(String agentPhone, int siteId) {
        // Unlike the other methods, this one asks ClientModel for the sites, keyed by agentPhone
        // and siteId, and uses the stored user token instead of one passed in.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                        // Same callback as getCitySite, so the view cannot tell from the callback
                        // which request answered.
                        mView.showGetAgentGroupSite(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 签到界面数量
     */
    @Override
    public void getClockUserNum(String date, int storeId, String token) {
        // date is passed as a string in whatever format the caller chose; nothing here parses or
        // checks it.
        Subscription subscription = mModel.getClockUserNum(date, storeId, token)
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
                        LogUtils.e("clockUserNum", response + "");
                        mView.showGetClockUserNumResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 城市站点（当前登录用户）
     */
    @Override
    public void getCitySite(String token) {
        // Uses the caller's token with MineModel. Its answer also lands in showGetAgentGroupSite.
        Subscription subscription = mModel.getCitySite(token)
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
                        mView.showGetAgentGroupSite(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 门店经纪人签到统计
     */
    @Override
    public void getStoreAgents(String storeId, String token, String date) {
        // storeId is a String here, while getClockUserNum takes it as an int.
        Subscription subscription = mModel.getStoreAgents(storeId, token, date)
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
                        LogUtils.e("storeAgents", response + "");
                        // The store's per-agent figures get their own callback, separate from the
                        // totals from getClockUserNum.
                        mView.showGetStoreAgentsResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
