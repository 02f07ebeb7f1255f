/*
 * Sends edits of a shop's profile: binding a shop by phone or id, setting its location or address
 * and changing its scale. It also fetches the scale choices. Each method makes one model request
 * on an IO thread, logs the response and passes it on the main thread to its own show method on
 * the view, and every error goes through NetErrorUtils to showNetErrorView. The update calls
 * return a plain Response, while the scale list comes back as a ResponseT holding a list of
 * strings. All subscriptions share one CompositeSubscription cleared by unSubscribe, and nothing
 * is kept between calls.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.PersonalInfoEditContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonalInfoEditPresenter implements PersonalInfoEditContract.Presenter {

    private PersonalInfoEditContract.View mView;
    private MineModel mModel;
    /**
     * Holds every pending request; clear() cancels them but leaves the composite ready for new
     * ones.
     */
    private CompositeSubscription mSubscriptions;

    public PersonalInfoEditPresenter(PersonalInfoEditContract.View view) {
        mView = view;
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
    public void updateBindShop(String authToken, String phoneOrId) {
        // The presenter does not tell a phone number from an id; the string is passed to bindShop
        // as given.
        Subscription subscription = mModel.bindShop(authToken, phoneOrId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        // Display text comes from NetErrorUtils; the "" + prefix keeps a null
                        // result printable.
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("response", "" + response);
                        // The response code is not checked here; the view gets the response as is.
                        mView.showUpdateBindShopResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void updateShopLocation(Map<String, Object> params) {
        // The params map goes through unchanged to updateLocationOrAddress, so the caller is the
        // one that builds its keys.
        Subscription subscription = mModel.updateLocationOrAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("response", "" + response);
                        mView.showUpdateShopLocationView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void updateShopAddress(Map<String, Object> params) {
        // Same shape as updateShopLocation but sent to updateAddress and reported through
        // showUpdateShopAddressView, so the caller picks the endpoint by the method it calls.
        Subscription subscription = mModel.updateAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("response", "" + response);
                        mView.showUpdateShopAddressView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void updateShopScale(String shopId, String token, String shopScale) {
        // Arguments are forwarded in the order shopId, token, shopScale; nothing here checks
        // shopScale against the values from getScaleList.
        Subscription subscription = mModel.updateShopScale(shopId, token, shopScale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("response", "" + response);
                        mView.showUpdateShopScaleView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getScaleList() {
        // Takes no token or id, so the request carries no user data from this presenter.
        Subscription subscription = mModel.getShopRegisterScaleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(ResponseT<List<String>> responseT) {
                        LogUtils.e("list_responseT_scale", "" + responseT);
                        // The view receives the whole ResponseT with its list of strings, and the
                        // presenter keeps no copy of it.
                        mView.showGetScaleListResultView(responseT);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
