/*
 * Manages an agent's phone numbers through HomeModel: adding a number, loading the list, deleting
 * one and choosing the default. Each method starts one request that runs on the IO scheduler,
 * delivers its result on the Android main thread and hands the raw response to a matching
 * AddPhoneContract.View method, or hands the handled error text to showNetErrorView. The requests
 * share one CompositeSubscription, so unSubscribe cancels whatever is still pending.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.AddPhoneContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.PhoneBean;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddPhonePresenter implements AddPhoneContract.Presenter{
    private AddPhoneContract.View mView;
    private HomeModel mModel;
    /**
     * Collects every request started by this presenter; it is created once in the constructor and
     * is cleared, not replaced, on unSubscribe.
     */
    private CompositeSubscription mSubscriptions;

    public AddPhonePresenter(AddPhoneContract.View view) {
        mModel = HomeModel.getInstance();
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes all pending requests but keeps the composite usable, so later calls
        // on this presenter still work.
        mSubscriptions.clear();
    }

    @Override
    public void commitPhone(String agentId, String token, final String phone) {
        // phone is final so the subscriber can hand the same number back to showAddResultView
        // along with the response.
        Subscription subscribe = mModel.addPhone(agentId, token, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("success",clientResponse+"");
                        // The response is passed on without checking its code or for null, so the
                        // view decides what counts as success.
                        mView.showAddResultView(clientResponse,phone);
                    }
                });
        mSubscriptions.add(subscribe);
    }


    @Override
    public void getPhoneList(String agentId, String token) {
        // Fetches the numbers stored for agentId; the whole response goes to showGetPhoneListView
        // without its list being unpacked here.
        Subscription subscribe = mModel.getPhoneList(agentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<PhoneBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success",baseResponse+"");
                        mView.showGetPhoneListView(baseResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void deletePhone(String agentId, String phone, String type,String token,final int position) {
        // position is never sent to the server; the subscriber keeps it and returns it to
        // showDeletePhoneListView with the response, which ties the result to a row in the view.
        Subscription subscribe = mModel.deletePhone(agentId, phone, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success",baseResponse+"");
                        mView.showDeletePhoneListView(baseResponse,position);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void setDefaultPhone(String agentId, String phone, String token) {
        // Marks phone as the default number for agentId; the result reaches
        // setDefaultPhoneResultView whatever its code.
        Subscription subscribe = mModel.setDefaultPhone(agentId, phone, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("success",clientResponse+"");
                        mView.setDefaultPhoneResultView(clientResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }

}
