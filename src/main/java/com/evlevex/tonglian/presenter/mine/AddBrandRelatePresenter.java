/*
 * Sends three requests through ClientModel and hands each result back to the view: adding a brand
 * relation, binding one, and fetching the city list. Each method builds an Rx chain that runs the
 * request on the io scheduler and delivers it on the Android main thread. It then adds its
 * Subscription to one CompositeSubscription, so unSubscribe stops every pending call together.
 * Failures are logged and turned into a message by NetErrorUtils before reaching showNetErrorView.
 * Successes go straight to a view method without the response being inspected.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AddBrandRelateContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddBrandRelatePresenter implements AddBrandRelateContract.Presenter {

    private AddBrandRelateContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    public AddBrandRelatePresenter(AddBrandRelateContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every tracked request but leaves the composite open, so the same
        // presenter can start new requests afterwards; unsubscribe() would instead make any later
        // add be cancelled at once.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void addBrandRelate(Map<String,Object> map) {
        Subscription subscription = mModel.addBrandRelate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        // Concatenating with "" turns whatever handleThrowable returns into a
                        // String, so a null result reaches the view as the text "null".
                        LogUtils.e("error-message2","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse","" + response);
                        // The response is passed on without a null or code check; judging whether
                        // it reports success is left to the view.
                        mView.showAddResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCityList() {
        // The token is read from stored user info at call time instead of being supplied by the
        // caller.
        Subscription subscription = mModel.getCityList(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse","" + response);
                        mView.showCityResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void bindBrandRelate(Map<String, Object> map) {
        Subscription subscription = mModel.bindBrandRelate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse","" + response);
                        // Binding reports through showAddResultView, the same callback
                        // addBrandRelate uses, so the view cannot tell from the callback alone
                        // which of the two requests finished.
                        mView.showAddResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
