/*
 * Loads the push list of fitment and verify labels for the follow-up screen and hands it to the
 * view as a pair of label lists. The request runs on the io scheduler with callbacks on the main
 * thread. Its subscription is kept in a CompositeSubscription that unSubscribe clears to cancel
 * it.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.util.Pair;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientCallFollowContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyBean;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 跟进
 */
public class ClientCallFollowPresenter implements ClientCallFollowContract.Presenter {
    private final ClientCallFollowContract.View mView;
    private final CompositeSubscription mSubscriptions;
    private final ClientModel mModel;

    public ClientCallFollowPresenter(ClientCallFollowContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Clearing cancels a pending push-list request, so no reply reaches the view afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void getPushList() {
        // The token is added only when one is stored; without it the request goes out with an
        // empty map.
        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        Map<String, Object> map = new HashMap<>();
        if (userToken != null) {
            map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        }

        Subscription subscription = mModel.getPushNameList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is shown to the view as the converted error text and nothing
                        // is logged.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        // When the data payload is absent or prints as "[]", no view call happens
                        // at all.
                        if (baseResponse.getData() != null
                                && !baseResponse.getData().toString().equals("[]")) {
                            // The untyped data is serialised back to JSON and parsed again to
                            // obtain a typed RecommendCompanyBean.
                            String json = GsonUtils.toJson(baseResponse.getData(), true);
                            RecommendCompanyBean recommendPersonBean = GsonUtils.fromJson(json, new TypeToken<RecommendCompanyBean>() {
                            });

                            // Fitment and verify items are mapped the same way, with id and brand
                            // name copied into an ExecuteLabel; a null list from the server
                            // becomes an empty list here.
                            List<ExecuteLabel> fitment = new ArrayList<>();
                            List<ExecuteLabel> verifyList = new ArrayList<>();
                            if (recommendPersonBean.getFitments() != null) {
                                for (RecommendCompanyItemBean b : recommendPersonBean.getFitments()) {
                                    ExecuteLabel label = new ExecuteLabel();
                                    label.setId(b.getId());
                                    label.setLabelName(b.getBrandName());
                                    fitment.add(label);
                                }
                            }
                            if (recommendPersonBean.getVerifies() != null) {
                                for (RecommendCompanyItemBean b : recommendPersonBean.getVerifies()) {
                                    ExecuteLabel label = new ExecuteLabel();
                                    label.setId(b.getId());
                                    label.setLabelName(b.getBrandName());
                                    verifyList.add(label);
                                }
                            }
                            // No type goes back with the pair, since this request sends none; the
                            // first list is fitments and the second is verifies.
                            mView.showPushListResultView(new Pair<List<ExecuteLabel>, List<ExecuteLabel>>(fitment, verifyList));
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }


}
