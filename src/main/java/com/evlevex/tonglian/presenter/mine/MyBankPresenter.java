/*
 * Loads and unbinds the user's bank card through the shared MineModel singleton and reports each
 * outcome to the view passed to the constructor. Both requests run on the RxJava io scheduler and
 * are observed on the Android main thread, so every view callback happens on the UI thread. Each
 * Subscription goes into one CompositeSubscription, which unSubscribe clears so that no further
 * results are delivered once the view goes away. subscribe does nothing, so requests start only
 * when the view calls a request method.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.MyBankContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Bank;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyBankPresenter implements MyBankContract.Presenter {

    /**
     * Receives every result and error. It is set once in the constructor and never replaced.
     */
    private MyBankContract.View mView;
    private MineModel mModel;
    /**
     * Holds every in-flight request. clear() unsubscribes them all but keeps the composite usable,
     * so new requests can be added after unSubscribe.
     */
    private CompositeSubscription mSubscriptions;

    public MyBankPresenter(MyBankContract.View view) {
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

    //获取银行卡信息
    @Override
    public void getBankDetails(String token, String deviceId) {

        // Each call starts a new request and adds another subscription without cancelling earlier
        // ones, so two quick calls can both reach the view.
        Subscription subscription = mModel.getBankDetails(token, deviceId)
                //在IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程去处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                //设置一个订阅者
                .subscribe(new Subscriber<ResponseT<Bank>>() {

                    //请求结束
                    @Override
                    public void onCompleted() {

                    }

                    //请求错误
                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    //获取到了结果
                    @Override
                    public void onNext(ResponseT<Bank> bankResponseT) {
                        LogUtils.e("get_bank", bankResponseT + "");
                        // Only status 0 with a non-null data payload shows the card, and status -1
                        // shows the server's unbind message. Any other status, or status 0 with
                        // null data, makes no view call at all, so the view stays in whatever
                        // state it was in.
                        if (bankResponseT.getStatus() == 0 && bankResponseT.getData() != null) {
                            mView.showBankDetailsGetResultView(bankResponseT.getData());
                        } else if (bankResponseT.getStatus() == -1) {
                            mView.showBankUnbindView(bankResponseT.getMsg());
                        }
                    }
                });
        //加入管理
        mSubscriptions.add(subscription);
    }

    //解绑银行卡
    @Override
    public void unBindBank(String token, String deviceId) {
        // Network failures go to showNetErrorView as in the details request.
        Subscription subscription = mModel.unBindBank(token, deviceId)
                //在IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程去处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                //设置一个订阅者
                .subscribe(new Subscriber<Response>() {

                    //请求结束
                    @Override
                    public void onCompleted() {

                    }

                    //请求错误
                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    //获取到了结果
                    @Override
                    public void onNext(Response response) {
                        // Unlike the details request, the raw Response is passed on unchecked, so
                        // the view must read its status itself.
                        mView.showUnBindBankResultView(response);
                    }
                });

        //加入管理
        mSubscriptions.add(subscription);
    }
}
