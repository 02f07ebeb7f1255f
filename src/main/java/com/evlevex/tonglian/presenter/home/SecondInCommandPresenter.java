/*
 * Connects the second-in-command screen to MineModel. Each of its two calls starts a request on
 * the IO scheduler, sends the result or a converted error message back to the view on the Android
 * main thread, and registers the subscription in one shared CompositeSubscription. unSubscribe
 * clears that composite, which cancels callbacks for requests still running when the screen goes
 * away. The presenter keeps no other state between calls.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.SecondInCommandContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SecondInCommandPresenter implements SecondInCommandContract.Presenter {

    private SecondInCommandContract.View mView;

    private MineModel mModel;

    /**
     * Collects every in-flight request so unSubscribe can cancel them together.
     */
    private CompositeSubscription mSubscriptions;

    public SecondInCommandPresenter(SecondInCommandContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes and drops all held subscriptions but leaves the composite open, so
        // later requests can still be added after this call.
        mSubscriptions.clear();
    }

    @Override
    public void editSecondInCommand(Map<String, Object> map) {
        // The map is passed to the model unchanged. Every emitted response, whatever its status,
        // goes to showEditCommitResultView; only thrown errors reach showNetErrorView.
        Subscription subscription = mModel.editSecondInCommand(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleThrowable runs twice, once for the log and once for the view.
                        // Appending "" turns its result into a String, and a null result into
                        // "null".
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showEditCommitResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getSecondInCommand(int id, String token) {
        Subscription subscription = mModel.getSecondInCommand(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        // A fetch has its own view method, separate from the edit result, so the
                        // view can tell the two responses apart.
                        mView.showGetSecondInCommandResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
