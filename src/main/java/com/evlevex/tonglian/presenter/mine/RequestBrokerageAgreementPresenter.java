/*
 * Submits a brokerage agreement request: commit passes the caller's map to MineModel on the io
 * scheduler and hands the response to the view on the main thread. Errors become a message through
 * NetErrorUtils for showNetErrorView, and unSubscribe cancels a request that is still pending.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.RequestBrokerageAgreementContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RequestBrokerageAgreementPresenter implements RequestBrokerageAgreementContract.Presenter{

    private RequestBrokerageAgreementContract.View mView;
    private MineModel mModel;
    private Context mContext;
    private CompositeSubscription mSubscriptions; //rxjava批量任务类
    public RequestBrokerageAgreementPresenter(RequestBrokerageAgreementContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Empty: nothing is loaded when the view subscribes.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests while keeping the composite open for later commits.
        mSubscriptions.clear();
    }

    @Override
    public void commit(Map<String,Object> map) {
        // The map is sent as given; the presenter adds no fields to it.
        Subscription subscription = mModel.requestBrokerageAgreement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        // A null response is dropped, so the view gets no call in that case.
                        if(response!=null){
                            mView.showCommitResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
