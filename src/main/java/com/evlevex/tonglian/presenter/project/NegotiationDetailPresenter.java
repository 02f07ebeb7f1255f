/*
 * Fetches one detail record by id and hands the parsed bean to the view. getNegotiationDetails
 * stores the id in mId and passes a callback to doRequest. doRequest reads mId, calls HomeModel
 * with the stored user token, and on the main thread either turns the response data into a
 * NegotiationDetailBean for the callback or shows an error message. Transport errors, non-"200"
 * codes and empty results all end in showError, so the view has a single error path.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.NegotiationDetailContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.NegotiationDetailBean;
import com.google.gson.reflect.TypeToken;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NegotiationDetailPresenter implements NegotiationDetailContract.Presenter {
    private final NegotiationDetailContract.View mView;
    private final HomeModel mModel;
    private final CompositeSubscription mCompositeSubscription;
    /**
     * Written by getNegotiationDetails just before doRequest runs. doRequest reads this field
     * instead of taking the id as a parameter.
     */
    private String mId;

    public NegotiationDetailPresenter(NegotiationDetailContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels a detail request still in flight, so no result reaches the view after this call.
        mCompositeSubscription.clear();
    }


    @Override
    public void getNegotiationDetails(String id) {
        mId = id;
        doRequest(new OnResultCallback() {
            @Override
            void onResult(NegotiationDetailBean detailBean) {
                mView.showNegotiationDetailResult(detailBean);
            }
        });
    }

    /**
     * Separates what to do with a parsed bean from the request itself. getNegotiationDetails
     * supplies the one implementation.
     */
    private abstract static class OnResultCallback {
        abstract void onResult(NegotiationDetailBean detailBean);
    }
    private void doRequest(final OnResultCallback callback) {

        mCompositeSubscription.add(mModel.getNegotiationDetail(mId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure goes through the same showError path as a failure
                        // reported by the server.
                        mView.showError(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only code "200" is parsed. Any other code shows the server message as an
                        // error.
                        if (response.getCode().equals("200")) {
                            // an empty result comes back as "[]" instead of an object
                            if (!response.getData().toString().equals("[]")) {
                                // The data arrives as a generic parsed object, so it is written
                                // back to JSON and read again with a TypeToken to get the typed
                                // bean.
                                String json = GsonUtils.toJson(response.getData(), true);
                                NegotiationDetailBean detailBean = GsonUtils.fromJson(json,
                                        new TypeToken<NegotiationDetailBean>() {
                                        });
                                callback.onResult(detailBean);
                            } else {
                                mView.showError(response.getMsg());
                            }
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }));
    }
}
