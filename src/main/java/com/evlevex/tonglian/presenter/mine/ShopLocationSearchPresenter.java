/*
 * Fetches the city list for the shop location search view. getCityList calls ClientModel with the
 * token read from UserInfoUtils, runs the request on the I/O scheduler and hands the raw response
 * to the view on the main thread. Errors go through NetErrorUtils to the view's error screen.
 * unSubscribe clears the CompositeSubscription that holds pending requests.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShopLocationSearchContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopLocationSearchPresenter  implements ShopLocationSearchContract.Presenter{
    private ShopLocationSearchContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public ShopLocationSearchPresenter(ShopLocationSearchContract.View mView) {
        this.mView = mView;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }


    @Override
    public void getCityList() {
        // The token is read afresh on every call, so a token that changed after the presenter was
        // built is still used.
        Subscription subscription = ClientModel.getInstance().getCityList(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse responseT) {
                        LogUtils.e("list_responseT_location", "" + responseT);
                        // The response is passed on without checking its code, which leaves
                        // success handling to the view.
                        mView.showGetCityListResultView(responseT);

                    }
                });
        mSubscriptions.add(subscription);

    }
}
