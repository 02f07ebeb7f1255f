/*
 * Fetches one brand's details by id and user token through the ClientModel singleton. The request
 * runs on the io scheduler, and its result is handled on the main thread. The response goes to the
 * view unchecked, or the mapped network error goes to showNetErrorView. The subscription is kept
 * in a CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.BrandDetailContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 品牌详情接口
 */
public class BrandDetailPresenter implements BrandDetailContract.Presenter {
    private BrandDetailContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    public BrandDetailPresenter(BrandDetailContract.View view) {

        mView=view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Clearing drops a pending detail request, so no callback reaches a view that has gone.
        mSubscriptions.clear();

    }

    @Override
    public void getBrandDetail(int brandId, String userToken) {
        // brandId and userToken are not checked. Each call starts a separate request, so repeated
        // calls may answer in the order they finish.
        Subscription subscription = mModel.getBrandDetail(brandId, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        // The raw message is logged first, then the mapped one; the view gets the
                        // mapped text, with a null result shown as "null".
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse",response + "");
                        // Forwarded whatever its code; the view decides whether the detail loaded.
                        mView.showGetBrandDetailMessageView(response);
                    }
                });
        mSubscriptions.add(subscription);


    }
}
