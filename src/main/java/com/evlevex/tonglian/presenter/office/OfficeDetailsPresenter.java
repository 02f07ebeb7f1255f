/*
 * Runs the network requests behind an office detail screen. Each public call gets an Observable
 * from OfficeModel, or from HomeModel for phone binding and unbinding, and runs it on the io
 * scheduler. The result is delivered on the Android main thread to one matching view method, and
 * every error goes to showNetErrorView with the text from NetErrorUtils. Each Subscription is kept
 * in mSubscriptions so that unSubscribe can stop all pending requests at once and keep their
 * callbacks from reaching the view.
 */
package com.evlevex.tonglian.presenter.office;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.office.OfficeDetailsContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Every request method returns at once, and its result arrives later on the main thread through a
 * view callback, so callers must not expect the view to be updated when the call returns.
 */
public class OfficeDetailsPresenter implements OfficeDetailsContract.Presenter{

    private OfficeDetailsContract.View mView;
    private OfficeModel mModel;
    /**
     * Holds every request started by this presenter so they can be cancelled as a group.
     */
    private CompositeSubscription mSubscriptions;

    public OfficeDetailsPresenter(OfficeDetailsContract.View view) {
        mModel=OfficeModel.getInstance();
        mView=view;
        mSubscriptions=new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // In RxJava 1, clear() unsubscribes every held request but, unlike unsubscribe(), leaves
        // the container usable, so new requests can still be added after this call.
        mSubscriptions.clear();
    }

    @Override
    public void vertifyAgentStatus(String id, String type, String token) {

    }

    @Override
    public void getOfficeDetails(int house_id,String token) {
        // subscribeOn moves the model call off the main thread, and observeOn is needed because
        // the view callbacks touch the UI, which Android only allows on the main thread.
        Subscription s = mModel.getDetails(house_id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleThrowable is evaluated twice, once for the log and once for the
                        // view, and concatenating with an empty string turns a null result into
                        // the text "null" instead of passing null on.
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse BaseResponse) {
                        LogUtils.e("success",""+BaseResponse);
                        mView.showProjectDetailsView(BaseResponse);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void commitGenjin(Map<String, Object> requestMap) {
        // Same pipeline as getOfficeDetails; the request map goes to the model unchanged, so the
        // caller must supply every key it needs.
        Subscription s = mModel.commitOfficeGenjin(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse BaseResponse) {
                        LogUtils.e("success",""+BaseResponse);
                        mView.showCommitGenjinResultView(BaseResponse);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void getHouseState(int house_id, String auth_token) {
        // The subscriber type fixes the payload as a list of ShopDetailStates, so the view
        // receives typed entries rather than a raw response.
        Subscription s = mModel.getOfficeState(house_id,auth_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ShopDetailStates>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopDetailStates>> BaseResponse) {
                        LogUtils.e("success",""+BaseResponse);
                        mView.showGetStateResultView(BaseResponse);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void bindPhone(String phone, int userId, String token, String landlordId,int houseId,int bindType) {
        // This goes through HomeModel rather than mModel. phone is handed back with the
        // result so the view knows which id the reply belongs to.
        Subscription s = HomeModel.getInstance().bindPhone(phone,userId,token, landlordId,houseId,bindType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse BaseResponse) {
                        LogUtils.e("success",""+BaseResponse);
                        mView.showBindPhoneResultView(BaseResponse,phone);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void collect(String agentId, int houseId, String status, String token) {
        // agentId, houseId, status and the token are passed straight to the model, and the reply
        // goes to showCollectStatus without inspection.
        Subscription s = mModel.collectStatus(agentId,houseId,status,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse BaseResponse) {
                        LogUtils.e("success",""+BaseResponse);
                        mView.showCollectStatus(BaseResponse);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void getBuildingDetail(int building_id, String token) {
        // The payload is typed only as Object, which leaves its interpretation to
        // showBuildingDetailsView.
        Subscription s = mModel.getBuildingDetails(building_id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> BaseResponse) {
                        LogUtils.e("success",""+BaseResponse);
                        mView.showBuildingDetailsView(BaseResponse);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void commitUnBind(Map<String, Object> requestMap) {
        // Like bindPhone this goes through HomeModel instead of mModel; the caller builds the
        // whole request map.
        Subscription s= HomeModel.getInstance().commitUnBind(requestMap)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse BaseResponse) {
                        LogUtils.e("success",""+BaseResponse);
                        mView.showUnBindResultView(BaseResponse);
                    }
                });
        mSubscriptions.add(s);
    }


}
