/*
 * Presenter for the network plan screen. It looks up a user's network account info, submits a new
 * or renewal request, transfers a plan to another user, and loads city sites. Each method builds
 * one RxJava 1 request from the MineModel or HomeModel singleton and runs it on the io scheduler.
 * The result or error is delivered to mView on the Android main thread. Every Subscription goes
 * into the shared mSubscriptions, so unSubscribe cancels whatever is still running. The calls need
 * no fixed order between them.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AddNetworkRequestContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 网络套餐：新增申请、续签、转他人使用
 */
public class AddNetworkRequestPresenter implements AddNetworkRequestContract.Presenter {

    /**
     * Every callback reports here, always on the main thread, because each chain ends with
     * observeOn(AndroidSchedulers.mainThread()).
     */
    private AddNetworkRequestContract.View mView;
    private Context mContext;
    /**
     * Shared singleton that builds the lookup, submit and transfer requests; the site list comes
     * from HomeModel instead.
     */
    private MineModel mModel;
    /**
     * Holds every in-flight request. clear() unsubscribes them but leaves the composite usable, so
     * the presenter can still issue requests after unSubscribe.
     */
    private CompositeSubscription mSubscriptions;

    public AddNetworkRequestPresenter(AddNetworkRequestContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Nothing is loaded when the view attaches; each request starts only when the view calls one
     * of the methods below.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * 查询使用人的网络用户名
     */
    @Override
    public void getUseAgentInfo(String city, int procurementType, int agentId, String token, final String agentName) {
        // The model takes these arguments in a different order (agentId, token, city,
        // procurementType) from the one this method receives them in.
        Subscription subscription = mModel.getUseAgentInfo(agentId, token, city, procurementType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // NetErrorUtils.handleThrowable turns the error into display text. Appending
                    // "" makes a null result arrive as the string "null" rather than as null.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("useAgentInfo", response + "");
                        // agentName is never sent to the server; it is handed back unchanged so
                        // the view can pair the answer with the name it asked about.
                        mView.showGetAgentResultView(response, agentName);
                    }
                });
        // A new call does not cancel an earlier one still running, so overlapping calls reach the
        // view in the order their responses arrive.
        mSubscriptions.add(subscription);
    }

    /**
     * 提交申请
     */
    @Override
    public void commit(Map<String, Object> params) {
        // params is forwarded as given; nothing here checks which keys are present.
        Subscription subscription = mModel.putAddNetworkRequest(params)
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
                        LogUtils.e("addNetworkRequest", response + "");
                        mView.showCommitResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 转他人使用
     */
    @Override
    public void transferToUser(Map<String, Object> params) {
        // Same pipeline as commit, but the result goes to showTransferToUserResultView so the view
        // can tell the two outcomes apart.
        Subscription subscription = mModel.transferToUser(params)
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
                        LogUtils.e("transferToUser", response + "");
                        mView.showTransferToUserResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取城市站点
     */
    @Override
    public void getAgentGroupSite() {
        // Unlike the other methods, this one takes no token parameter; it reads the stored user
        // token through mContext.
        Subscription subscription = HomeModel.getInstance().getAgentGroupSite(UserInfoUtils.getUserToken(mContext))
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
}
