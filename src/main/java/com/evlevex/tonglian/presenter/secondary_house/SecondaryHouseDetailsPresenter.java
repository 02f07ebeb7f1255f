/*
 * Drives the second-hand house detail screen: loading the listing and its follow-up records,
 * submitting a new follow-up, and binding or unbinding a client or agent phone. Listing and
 * follow-up calls go through SecondaryHouseModel, and bind and unbind go through HomeModel. Each
 * method subscribes its request on an IO thread, observes it on the main thread, sends errors
 * through NetErrorUtils to showNetErrorView and successes to its own view callback, and stores the
 * Subscription in mSubscriptions. unSubscribe cancels whatever is still pending, and the presenter
 * can still be used after that.
 */
package com.evlevex.tonglian.presenter.secondary_house;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseDetailsContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.SecondaryHouseModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *  二手房详情
 */
public class SecondaryHouseDetailsPresenter implements SecondaryHouseDetailsContract.Presenter {

    private SecondaryHouseModel mModel;
    private SecondaryHouseDetailsContract.View mView;
    /**
     * Holds every in-flight request from this presenter so unSubscribe can cancel them together.
     */
    private CompositeSubscription mSubscriptions;

    public SecondaryHouseDetailsPresenter(SecondaryHouseDetailsContract.View mView) {
        this.mModel = SecondaryHouseModel.getInstance();
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    //获取二手房详情信息
    @Override
    public void getHouseDetails(int id, String token) {
        // Fetches the listing by id. The raw response goes to showProjectDetailsView, the same
        // callback name the add/edit presenter uses for its prefill data.
        Subscription subscription = mModel.getDetails(id,token)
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
                        LogUtils.e("success",response+"");
                        mView.showProjectDetailsView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //二手房提交跟进
    @Override
    public void commitGenjin(Map<String, Object> jsonParams) {
        // jsonParams is sent as the follow-up record as is. The view is told the result through
        // showCommitGenjinResultView and decides whether to reload the follow-up list.
        Subscription subscription = mModel.commitGenjin(jsonParams)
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
                        LogUtils.e("success",response+"");
                        mView.showCommitGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }

    //绑定客户经纪人
    @Override
    public void bindPhone(String phone, int userId, String token, String landlordId, int houseId, int bindType) {
        // All six values are passed unchanged to HomeModel.bindPhone. phone is also returned with
        // the result so the view can tell which request it is answering.
        Subscription subscription = HomeModel.getInstance().bindPhone(phone,userId,token,landlordId, houseId, bindType)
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
                        LogUtils.e("success",response+"");
                        // The phone from the call is passed back with the response.
                        mView.showBindPhoneResultView(response,phone);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //取消用户绑定
    @Override
    public void commitUnBind(Map<String, Object> jsonParams) {
        // Unbinding is handled by HomeModel, not the second-hand house model. The params map goes
        // through untouched.
        Subscription subscription = HomeModel.getInstance().commitUnBind(jsonParams)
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
                        LogUtils.e("success",response+"");
                        mView.showUnBindResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //获取二手房跟进列表信息
    @Override
    public void getHouseGenjinList(int id, String token) {
        // Loads the follow-up records for one listing by id. The response goes to
        // showGenjinListResultView.
        Subscription subscription = mModel.getHouseGenjinList(id,token)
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
                        LogUtils.e("success",response+"");
                        mView.showGenjinListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
