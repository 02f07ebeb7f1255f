/*
 * Pages through the current user's invite-friend list for InviteFriendContract.View. subscribe
 * starts at page 1, loadMoreFriendList asks for the next page, and each response tells the view
 * whether more pages remain. A failure moves the page counter back, so the next load-more asks for
 * the same page again.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.InviteFriendContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.InviteFriend;
import com.jasonxu.fuju.library.util.Utils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InviteFriendListPresenter implements InviteFriendContract.Presenter {
    private final InviteFriendContract.View mView;
    private final MineModel mModel;
    private final CompositeSubscription mSubscriptions;
    
    /**
     * 1-based page number. It stays 0 until subscribe runs.
     */
    private int mPage;
    
    public InviteFriendListPresenter(InviteFriendContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }
    
    /**
     * Each call restarts from page 1, so calling it again reloads the list from the start.
     */
    @Override
    public void subscribe() {
        mPage = 1;
        loadFriendList();
    }

    @Override
    public void loadMoreFriendList() {
        mPage++;
        loadFriendList();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * The token and client id are read from the shared context on every call, so they are never
     * cached here.
     */
    private void loadFriendList() {
        Subscription subscription = mModel.getInviteFriendList(UserInfoUtils.getUserToken(Utils.getContext()), UserInfoUtils.getClientId(Utils.getContext()), mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<InviteFriend>>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        // The counter moves back, but not below 1. For example, a failed page 3
                        // leaves mPage at 2, so the next loadMoreFriendList asks for page 3 again.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(ResponseT<List<InviteFriend>> responseT) {
                        // Status 0 delivers the list. Any other status is reported as an error.
                        if (responseT.getStatus() == 0) {
                            // The page number is compared with getTotal. With a total of 3, page 2
                            // gives true and page 3 gives false.
                            if (mPage < responseT.getTotal()) {
                                mView.showInviteFriendListView(responseT.getData(), true);
                            } else {
                                mView.showInviteFriendListView(responseT.getData(), false);
                            }
                        } else {
                            // A non-zero status moves the page back just as a network error does,
                            // so the page can be asked for again.
                            if (mPage > 1) {
                                mPage--;
                            }
                            mView.showNetErrorView("" + responseT.getStatus());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
