/*
 * Loads pages of balance details for the current user and tells the view whether more pages
 * follow. The token and client id are read from UserInfoUtils each time a request is built.
 * subscribe starts at page 1, and loadMoreAccountDetailsList moves forward one page. A network
 * error or a non-zero status moves mPage back, so the next attempt asks for the same page again.
 * Results arrive on the main thread, and the container is cleared by unSubscribe.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AccountDetailsContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.AccountDetails;
import com.jasonxu.fuju.library.util.Utils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountDetailsPresenter implements AccountDetailsContract.Presenter {
    private MineModel mModel;
    private AccountDetailsContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * The current page, counted from 1. It is 0 until subscribe sets it, so subscribe must run
     * before loading more.
     */
    private int mPage;

    public AccountDetailsPresenter(AccountDetailsContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    /**
     * Resets to the first page and fetches it.
     */
    @Override
    public void subscribe() {
        mPage = 1;
        loadAccountDetailsList();
    }

    @Override
    public void loadMoreAccountDetailsList() {
        // The page is incremented before the request. A failed load steps it back.
        mPage++;
        loadAccountDetailsList();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    private void loadAccountDetailsList() {
        // The token and client id are read when each request is built, so a change in the stored
        // user shows up on the next page request.
        Subscription s = mModel.getBalanceDetailsList(UserInfoUtils.getUserToken(Utils.getContext()), UserInfoUtils.getClientId(Utils.getContext()), mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<AccountDetails>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        // The step back never goes below 1. Example: loadMore moves the page from
                        // 2 to 3, the request fails, and mPage returns to 2. A failure on page 1
                        // leaves it at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(ResponseT<List<AccountDetails>> response) {
                        // Status 0 delivers data to the view. Any other status shows the error view.
                        if (response.getStatus() == 0) {
                            // getTotal is compared with the page number, so it serves as a page
                            // count. Example: with total 3, page 2 passes true (more to load) and
                            // page 3 passes false.
                            if (mPage < response.getTotal()) {
                                mView.showAccountDetailsView(response.getData(), true);
                            } else {
                                mView.showAccountDetailsView(response.getData(), false);
                            }
                        } else {
                            if (mPage > 1) {
                                mPage--;
                            }
                            // The view gets the numeric status as text in place of a network
                            // message.
                            mView.showNetErrorView("" + response.getStatus());
                        }
                    }
                });
        // Tracked so that unSubscribe can cancel a page request that is still pending.
        mSubscriptions.add(s);
    }
}
