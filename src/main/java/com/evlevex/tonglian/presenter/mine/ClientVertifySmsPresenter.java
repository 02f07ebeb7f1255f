/*
 * Requests SMS codes and checks them for two client flows: one keyed by a voucher id and a
 * look-book flow that uses an order id. Each method makes a single request and keeps no state
 * between calls, so everything the check needs must be passed to it again. Both code requests
 * report through showAuthCodeResultView and both checks through showVertifyResultView; network
 * errors go to showNetErrorView. All subscriptions share one composite, which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ClientVertifySmsContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientVertifySmsPresenter implements ClientVertifySmsContract.Presenter{

    private CompositeSubscription mSubscriptions;
    private ClientVertifySmsContract.View mView;
    private MineModel mModel;


    public ClientVertifySmsPresenter(ClientVertifySmsContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() rather than unsubscribe() keeps the composite usable, so later calls on this
        // presenter can still add their requests.
        mSubscriptions.clear();
    }

    @Override
    public void getSmsVoucher(int voucherId, int userId, String token) {
        // The model takes voucherId, token, userId, which is not the order of this method's
        // parameters.
        Subscription subscription = mModel.getClientVertifySms(voucherId,
                token,
                userId)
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
                    public void onNext(BaseResponse res) {
                        LogUtils.e("clientResponse", "" + res);
                        // A null item is skipped rather than passed on, so for that reply the view
                        // is not called at all.
                        if (res != null) {
                            mView.showAuthCodeResultView(res);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Unlike getSmsVoucher, this request also sends the user's phone, and it uses an order id in
     * place of a voucher id.
     */
    @Override
    public void getSmsLookBook(int orderId, String userPhone, int userId, String token) {
        // The model takes orderId, userPhone, userId, token.
        Subscription subscription = mModel.getLookClientVertifySms(orderId,
                userPhone,
                userId,
                token)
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
                    public void onNext(BaseResponse res) {
                        LogUtils.e("clientResponse", "" + res);
                        // This is the same callback getSmsVoucher uses, so the callback alone
                        // gives the view no sign of which code request answered.
                        if (res != null) {
                            mView.showAuthCodeResultView(res);
                        }
                    }
                });
        mSubscriptions.add(subscription);


    }

    /**
     * Checks a code in the voucher flow and reports through showVertifyResultView, the same
     * callback vertifyLookBook uses.
     */
    @Override
    public void vertify(int voucherId, String userPhone, String code, String token, int userId) {
        // The model takes voucherId, userPhone, code, token, userId, in the same order as this
        // method.
        Subscription subscription = mModel.clientVertify(voucherId,
                userPhone,
                code,
                token,
                userId)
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
                    public void onNext(BaseResponse res) {
                        LogUtils.e("clientResponse", "" + res);
                        // Only non-null replies reach the view; the response code is not checked
                        // here and is left to the view.
                        if (res != null) {
                            mView.showVertifyResultView(res);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * Checks a code in the look-book flow. Unlike getSmsLookBook, it sends no order id, only the
     * phone, user id, code and token.
     */
    @Override
    public void vertifyLookBook(String userPhone,int userId, String code, String token) {
        // This flow sends no voucher id. code is passed through as the third argument.
        Subscription subscription = mModel.getLookClientVertify(userPhone,
                userId,
                code,
                token)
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
                    public void onNext(BaseResponse res) {
                        LogUtils.e("clientResponse", "" + res);
                        if (res != null) {
                            mView.showVertifyResultView(res);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

}
