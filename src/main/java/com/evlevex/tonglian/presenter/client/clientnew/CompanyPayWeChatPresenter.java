/*
 * Presenter for the payment screen. Construction immediately requests the merchant id for the
 * user's site, so the view must be ready for showMerIdResult or showNetErrorView as soon as the
 * presenter exists. payCommit sends a payment, saveFinePayOrder records a fine payment, and
 * getFinePayOrder reads one back. Every request runs on the IO scheduler, reports to the View on
 * the main thread and is held in one CompositeSubscription for unSubscribe.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.CompanyPayWeChatContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.CompanyPayMerIdBean;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

//支付界面的presenter
public class CompanyPayWeChatPresenter implements CompanyPayWeChatContract.Presenter {

    /**
     * Called from the subscribers with no null check, so it must stay attached while requests are
     * pending.
     */
    private CompanyPayWeChatContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public CompanyPayWeChatPresenter(CompanyPayWeChatContract.View view){
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
        // Must come after mSubscriptions is created, because requestMerId adds its subscription to
        // it.
        requestMerId();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests, including the merchant-id request started by the
        // constructor, and leaves the composite reusable.
        mSubscriptions.clear();
    }

    @Override
    public void payCommit(Map<String,Object> payParam) {

        // Unlike the other calls, payMoney emits BaseResponsePay, and the parameters are forwarded
        // unchanged.
        Subscription subscription = mModel
                .payMoney(payParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponsePay>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponsePay payResponse) {
                        LogUtils.e("clientResponse", ""+payResponse);
                        // A null response is dropped silently, so the view gets neither a result
                        // nor an error.
                        if (payResponse != null){
                            mView.showPayCommitResultView(payResponse);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * bean is not sent to the server; it is only handed back to the view with the response, which
     * is why it is final.
     */
    @Override
    public void saveFinePayOrder(final FinePayMessageBean bean, int amercementId, String tradeNo, int payType, String payMoney,
                                 String payTime, String token, int type) {
        Subscription subscription = mModel
                .saveFinePayOrder(amercementId, tradeNo, payType, payMoney, payTime, token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Pairs the server reply with the bean the caller passed, so the view can
                        // tell which fine was saved.
                        mView.showSaveFinePayOrder(baseResponse, bean);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getFinePayOrder(String tranflow, String token) {
        // Loads the state of the fine payment with the given transaction flow number.
        Subscription subscription = mModel
                .getFinePayOrder(tranflow, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showGetFinePayOrder(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void requestMerId() {
        // Token is optional, while site_id is always put in, whatever getSiteId returns.
        Map<String,Object> map = new HashMap<>();
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        if (token != null){
            map.put("AuthToken",token);
        }
        map.put("site_id", UserInfoUtils.getSiteId(AppApplication.getInstance()));

        mSubscriptions.add(mModel
                .getMerIdByPayLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only given to handleThrowable and its result is discarded;
                        // the view is not informed.
                        NetErrorUtils.handleThrowable(t);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Success is the code string "200"; any other code sends the server's msg
                        // to the error view.
                        if (baseResponse.getCode().equals("200")){
                            // The data is round-tripped through JSON to read it as
                            // CompanyPayMerIdBean, whose merId alone reaches the view.
                            CompanyPayMerIdBean bean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                                    new TypeToken<CompanyPayMerIdBean>() {
                                    }
                            );
                            mView.showMerIdResult(bean.getMerId());
                        }else{
                            mView.showNetErrorView(baseResponse.getMsg());
                        }
                    }
                }));
    }
}
