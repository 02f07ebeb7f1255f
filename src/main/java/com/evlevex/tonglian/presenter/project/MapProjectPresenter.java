/*
 * Feeds a map screen with two HomeModel queries: loadData sends two spot strings, a grade and a
 * source, and loadAreaData sends a spot, grade, source and city name. Both read the user token
 * from stored user info at call time, run on the io scheduler and report on the main thread.
 * Results go to showProjectListResultView and showMapAreaNumResultView respectively, and errors
 * from either go to showNetErrorView after logging.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.MapProjectContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MapProjectPresenter implements MapProjectContract.Presenter {

    private MapProjectContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * HomeModel is a shared instance. The only per-presenter state is the view and the
     * subscription set.
     */
    public MapProjectPresenter(MapProjectContract.View view) {
        mView=view;
        mModel= HomeModel.getInstance();
        mSubscriptions=new CompositeSubscription();
    }

    /**
     * clear() cancels any map query still in flight and keeps the composite open for the next one.
     */
    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    /**
     * grade is a String here but an int in loadAreaData; each method passes its arguments on as
     * given. The response is not checked, so the view decides what a non-success code means.
     */
    @Override
    public void loadData(String firstSpot,String secondSpot,String grade,int source) {
        Subscription subscription=mModel.loadMapData(firstSpot,secondSpot,grade,source, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse+"");
                        mView.showProjectListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * All arguments, including source, are passed to the model unchanged along with the stored
     * token.
     */
    @Override
    public void loadAreaData(String spot, int grade, int source, String city_name) {
        // The token is fetched on each call, so a request always carries whatever UserInfoUtils
        // holds at that moment.
        Subscription subscription=mModel.loadAreaData(spot,grade,source,city_name,UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse+"");
                        mView.showMapAreaNumResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
