/*
 * Serves a detail screen for one client viewing record. It loads the record's info, progress and
 * permission, fetches a chat id, bargain state and adjust permission. Each call is independent and
 * shares only the view, the model and one CompositeSubscription. Every request subscribes on the
 * io scheduler and delivers on the main thread. Every failure reaches the view through
 * showNetErrorView with the text from NetErrorUtils, and unSubscribe cancels whatever is still
 * running. The view must be able to take these callbacks in any order, since nothing here orders
 * the requests.
 */
package com.evlevex.tonglian.presenter.office;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeLookClientDetailContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 经纪人 历史带看客户详情 P
 */

public class OfficeLookClientDetailPresenter implements OfficeLookClientDetailContract.Presenter {

    private OfficeLookClientDetailContract.View mView;
    private OfficeModel mModel;
    private CompositeSubscription mSubscriptions;
    private Context mContext;

    /**
     * Keeps the view and context, takes the shared OfficeModel instance and starts an empty
     * subscription container.
     */
    public OfficeLookClientDetailPresenter(OfficeLookClientDetailContract.View view,Context context){
        mView = view;
        mContext = context;
        mModel = OfficeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels all outstanding requests. The container stays reusable for later load calls.
        mSubscriptions.clear();
    }

    @Override
    public void loadClientInfo(int orderId,String authToken) {
        // Requests the record's info with the caller's order id and token. The token is not read
        // from UserInfoUtils here.
        Subscription subscription = mModel.getOfficeLookDetailInfo(orderId,authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message is logged first, then the NetErrorUtils text,
                        // which is the one the view receives.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse",response+"");
                        // A null response is dropped, so the view gets no callback at all in that
                        // case.
                        if (response!=null){
                            mView.showLookClientInfoView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadClientProgress(int orderId,String authToken) {
        // Same flow as loadClientInfo but for the progress endpoint. A non-null response goes to
        // showLookClientProgressView.
        Subscription subscription = mModel.getOfficeLookClientProgress(orderId,authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse",response+"");
                        // As in loadClientInfo, only non-null responses reach the view. The
                        // response code is not checked here and is left to the view.
                        if (response!=null){
                            mView.showLookClientProgressView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Permission lookup for a house. It takes its agent id as a String and its house id as an int.
     */
    @Override
    public void loadClientPermission(String agentId, int houseId, String authToken) {
        // The agent id comes first in this model call, matching this method's own parameter order.
        Subscription subscription = mModel.getOfficeLookClientPermission(agentId,houseId,authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse",response+"");
                        if (response!=null){
                            // The whole response, whatever its code, is passed to the view when
                            // non-null.
                            mView.showLookClientPermission(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches the chat id through the HomeModel singleton, independent of the office model.
     */
    @Override
    public void getUserChatId(int userId, String mobile, String source,int isSelf) {
        // Chat ids come from HomeModel, not OfficeModel. userId is passed to that call as
        // a String.
        Subscription subscription = HomeModel.getInstance().getUserChatId(String.valueOf(userId),mobile,source,isSelf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("register_result",response+"");
                        // Unlike the three load methods, this one passes the response through
                        // without a null check.
                        mView.showGetUserChatIdResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getBargainState(int orderId) {
        // The token comes from UserInfoUtils rather than a parameter, so the caller passes only
        // the order id.
        Subscription subscription = mModel.getOfficeBargainState(orderId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("register_result",response+"");
                        // The response goes straight to showBargainStateResult. Interpreting its
                        // code is left to the view.
                        mView.showBargainStateResult(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * The progress bean is not sent to the server. It is handed back to the view together with the
     * result, so the view knows which progress entry the permission applies to.
     */
    @Override
    public void getAdjustPermission(int payId, String agentId, String authToken, final LookClientProgressBean clientProgress) {
        // This call takes the pay id, agent id and token. clientProgress is final so the
        // subscriber can capture it.
        Subscription subscription = mModel.getOfficeAdjustPermission(payId,agentId,authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("adjust_permission_result",response+"");
                        mView.showAdjustPermissionResult(response,clientProgress);
                    }
                });
        // Tracked like the others, so leaving the screen cancels a pending adjust-permission
        // check.
        mSubscriptions.add(subscription);
    }
}
