/*
 * Submits a negotiation record in two chained requests through HomeModel: the first map is posted,
 * the id returned in its data becomes the father_id of the second map, and only then is the second
 * map posted. The pair of maps is kept in mRequestMap between the two calls, so commit must supply
 * both before the chain starts. A failure in either request stops the chain and is reported
 * through showError; only success of the second request produces showAddResult.
 */
package com.evlevex.tonglian.presenter.project;

import android.util.Pair;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.AddNegotiationContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.AddNegotiationBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddNegotiationPresenter implements AddNegotiationContract.Presenter{

    private final AddNegotiationContract.View mView;
    private final HomeModel mModel;
    private CompositeSubscription mCompositeSubscription;

    public AddNegotiationPresenter(AddNegotiationContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void commit(Pair<Map<String, Object> ,  Map<String,  Object>> data) {
        //先提交第一个请求
        mRequestMap = data;
        addNegotiation(data.first,false);

    }

    /**
     * Shared between commit and the first response; a second commit before the first reply arrives
     * replaces it, and the chain then continues with the newer second map.
     */
    private Pair<Map<String, Object> ,  Map<String,  Object>> mRequestMap;
    /**
     * isSecondOne selects the branch taken on success: false means this is the parent request and
     * the child still has to be sent.
     */
    private void addNegotiation(Map<String, Object> data, final boolean isSecondOne) {
        Subscription subscribe = mModel.addNegotiation(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        //如果是第一条，用返回的id作为第二条的father_id再提交
                        if (baseResponse.getCode().equals("200")) {
                            if (!isSecondOne){
                                // The untyped data is written back to JSON and read as
                                // AddNegotiationBean to reach its id; for example, a reply whose
                                // data carries id 42 makes the second map send father_id 42.
                                AddNegotiationBean data = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(),true)
                                        , new TypeToken<AddNegotiationBean>() {
                                        });
                                mRequestMap.second.put("father_id",data.getId());
                                // The second map is modified in place before it is posted, so the
                                // caller's map also gains the father_id key.
                                addNegotiation(mRequestMap.second,true);
                            }
                            else {
                                //第二条提交完成
                                mView.showAddResult("提交成功");
                            }
                        }
                        else {
                            if (!baseResponse.getCode().equals("200")) {
                               // A non-200 code at either step shows the server message and sends
                               // nothing further.
                               mView.showError(baseResponse.getMsg());
                            }
                        }

                    }
                });
        mCompositeSubscription.add(subscribe);
    }


    private abstract static class OnResultCallback {
        abstract void onResult(String result);
    }
}
