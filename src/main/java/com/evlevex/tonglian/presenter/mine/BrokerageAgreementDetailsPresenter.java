/*
 * Loads one brokerage agreement's details and submits a caller-built request map, both through the
 * MineModel singleton, and passes each response to the view. The two calls share no state other
 * than the view and the subscription set. Each runs on io, reports on the main thread, and on
 * failure sends NetErrorUtils' message to showNetErrorView, while unSubscribe cancels whatever is
 * still pending.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.BrokerageAgreementDetailsContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BrokerageAgreementDetailsPresenter implements BrokerageAgreementDetailsContract.Presenter {

    private BrokerageAgreementDetailsContract.View mView;

    private CompositeSubscription mSubscriptions;

    private MineModel mModel;

    public BrokerageAgreementDetailsPresenter(BrokerageAgreementDetailsContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear keeps the set usable, so the presenter can still issue requests after this call.
        mSubscriptions.clear();
    }

    @Override
    public void loadDetails(int id, String token) {
        // The id and token go straight to the model and nothing is cached, so each call fetches
        // again.
        Subscription subscription = mModel.loadBrokerageAgreementeDetails(id,token)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success",""+baseResponse);
                        mView.showDetailsView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void reback(Map<String,Object> requestMap) {
        // The caller builds the whole map, so the presenter adds no token or paging fields, and
        // the response goes to showRebackResultView.
        Subscription subscription = mModel.commitIntervierwGenjin(requestMap)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success",""+baseResponse);
                        mView.showRebackResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {
    }
}
