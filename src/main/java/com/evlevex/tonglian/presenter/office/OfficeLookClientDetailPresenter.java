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
     * The model is the shared instance. Every request below is added to mSubscriptions.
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
        // Cancels pending detail, progress, permission, chat and bargain requests. The presenter
        // can still be used afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void loadClientInfo(int customer_id,String authToken) {
        // The raw BaseResponse goes to the view without a code check, so the view must handle
        // non-success codes.
        Subscription subscription = mModel.getOfficeLookDetailInfo(customer_id,authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message is logged next to the NetErrorUtils text that
                        // the user sees.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse",response+"");
                        // A null response is dropped, and the view gets no callback for it.
                        if (response!=null){
                            mView.showLookClientInfoView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadClientProgress(int customer_id,String authToken) {
        // Same flow as loadClientInfo, for progress records. A null response is dropped here too.
        Subscription subscription = mModel.getOfficeLookClientProgress(customer_id,authToken)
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
                            mView.showLookClientProgressView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadClientPermission(String authToken, int customer_id, String customer_state) {
        // The token comes first in this model call, matching this method's own parameter order.
        Subscription subscription = mModel.getOfficeLookClientPermission(authToken,customer_id,customer_state)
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
                            mView.showLookClientPermission(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getUserChatId(int contact_user_id, String name, String token,int type) {
        // Chat ids come from HomeModel, not OfficeModel. contact_user_id is passed to that call as
        // a String.
        Subscription subscription = HomeModel.getInstance().getUserChatId(String.valueOf(contact_user_id),name,token,type)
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
                        // Unlike the load methods above, this one forwards the response without a
                        // null check.
                        mView.showGetUserChatIdResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getBargainState(int customer_id) {
        // The token is read from stored user info at call time rather than taken from the caller.
        Subscription subscription = mModel.getOfficeBargainState(customer_id, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                        mView.showBargainStateResult(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getAdjustPermission(int customer_id, String customer_state, String device_id, final LookClientProgressBean clientProgress) {
        // This call takes device_id and no token. clientProgress is final so the subscriber can
        // capture it.
        Subscription subscription = mModel.getOfficeAdjustPermission(customer_id,customer_state,device_id)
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
                        // The view gets back the same progress object the caller passed in, so it
                        // can act on that item once the result arrives.
                        mView.showAdjustPermissionResult(response,clientProgress);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
