/*
 * Fetches the state list for one shop from the singleton HomeModel and hands the raw response to
 * the view. Each getHouseState call runs its request on the IO scheduler and delivers the result
 * on the Android main thread. Its subscription goes into one shared CompositeSubscription, so
 * unSubscribe cancels every request still in flight while leaving the presenter usable for later
 * calls.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.ProjectStatusContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectStatusPresenter implements ProjectStatusContract.Presenter {

    private HomeModel mModel;
    private ProjectStatusContract.View mView;
    private CompositeSubscription mSubscriptions;

    public ProjectStatusPresenter(ProjectStatusContract.View v) {
        mModel = HomeModel.getInstance();
        mView = v;
        mSubscriptions = new CompositeSubscription();
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear rather than unsubscribe keeps the composite open, so requests started after this
        // call are still tracked; subscribe() does nothing, so no setup is needed before the first
        // request.
        mSubscriptions.clear();
    }

    @Override
    public void getHouseState(int house_id, String AuthToken) {
        // No response code is checked here; the view receives the whole BaseResponse and must read
        // its code itself.
        Subscription rxSubscription = mModel.getShopState(house_id, AuthToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ShopDetailStates>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // The throwable is turned into a message twice, once for the log and once
                        // for the view; both produce the same text.
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopDetailStates>> response) {
                        LogUtils.e("success", "" + response);
                        mView.showGetStateResultView(response);
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

}
