/*
 * Uses MineModel to fetch the user's balance account and bid history, and ClientModel to record
 * invite entry and share events. Each request runs on the IO scheduler and calls back on the main
 * thread, and its subscription is kept in a CompositeSubscription that unSubscribe clears. These
 * endpoints return the Response and ResponseT types with an integer status, where this code treats
 * 0 as success. The balance and bid history calls reach the view only on success. The invite calls
 * only log the reply, so the view never hears about them.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.AddFriendContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Balance;
import com.evlevex.tonglian.model.entity.microbean.BidHistory;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddFriendPresenter implements AddFriendContract.Presenter {


    /**
     * Shared by both models' requests, so one clear in unSubscribe cancels them all.
     */
    private CompositeSubscription mSubscriptions;
    private AddFriendContract.View mView;
    /**
     * Provides the balance and bid history endpoints, while mClientModel provides the invite
     * recording calls.
     */
    private MineModel mModel;
    private ClientModel mClientModel;

    public AddFriendPresenter(AddFriendContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mClientModel = ClientModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests but keeps the composite usable, so the presenter can be
        // reused after the view resumes.
        this.mSubscriptions.clear();
    }


    @Override
    public void getBalanceAccount(String token, String deviceId) {
        Subscription subscription = mModel.getBalanceAccount(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<Balance>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // Network failures for the balance request reach the view as an error
                        // string, unlike server-side failures.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<Balance> balanceResponseT) {
                        // The view is called only when status is 0 and data is present. Any other
                        // status or null data ends silently, with no callback and no error view.
                        if (0 == balanceResponseT.getStatus() && balanceResponseT.getData() != null) {
                            mView.showBalanceAccountGetResultView(balanceResponseT.getData());
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getBidHistoryList(String token, String deviceId) {
        Subscription subscription = mModel.getBidHistoryList(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<BidHistory>>>() {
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
                    public void onNext(ResponseT<List<BidHistory>> bidHistoryListResponseT) {
                        // Only the status is checked here, so the view may receive null data when
                        // the status is 0.
                        if (0 == bidHistoryListResponseT.getStatus()) {
                            mView.showBidHistoryGetResultView(bidHistoryListResponseT.getData());
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void recordInviteEnter(String userId, String type) {
        // An invite entry event is recorded for the given user id and type. Errors are ignored, so
        // a failed record has no visible effect.
        Subscription subscription = mClientModel.recordInviteEnter(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Response response) {
                        // The reply is only logged as status and message, for example "0--ok" on a
                        // reply with status 0 and message "ok".
                        LogUtils.e("recordInviteEnter", response.getStatus() + "--" + response.getMsg());
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void recordInviteShare(String userId, String type) {
        // Works the same way as recordInviteEnter but records a share event. It shows nothing to
        // the user, and failures are dropped in the empty onError.
        Subscription subscription = mClientModel.recordInviteShare(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("recordInviteShare", response.getStatus() + "--" + response.getMsg());
                    }
                });

        mSubscriptions.add(subscription);
    }

}
