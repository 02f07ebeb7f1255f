/*
 * Sends a new building entry for a second-hand house listing to the server and shows the result in
 * the view. commitBuild runs the SecondaryHouseModel request on an IO thread and hands either a
 * readable error message or the raw response to the view on the Android main thread. Each
 * request's subscription is kept in mSubscriptions so that unSubscribe can cancel any call still
 * in flight.
 */
package com.evlevex.tonglian.presenter.secondary_house;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.secondary_house.AddBuildContract;
import com.evlevex.tonglian.model.data.SecondaryHouseModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 二手房楼栋添加
 */

public class AddBuildPresenter implements AddBuildContract.Presenter {

    private SecondaryHouseModel mModel;
    private AddBuildContract.View mView;
    /**
     * Collects the subscriptions made by commitBuild. clear() cancels them and leaves the
     * container usable, so the presenter can still commit after unSubscribe.
     */
    private CompositeSubscription mSubscriptions;


    public AddBuildPresenter(AddBuildContract.View view){
        this.mModel = SecondaryHouseModel.getInstance();
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    //提交二手房楼栋添加接口
    @Override
    public void commitBuild(Map<String, Object> jsonParams) {
        // jsonParams goes to the model unchanged. A failure goes through
        // NetErrorUtils.handleThrowable to showNetErrorView, and a success passes the raw
        // BaseResponse to showCommitBuildResultView.
        Subscription subscription = mModel.commitSencondaryHouseBuild(jsonParams)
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
                        mView.showCommitBuildResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
