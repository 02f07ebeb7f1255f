/*
 * Loads a paged client list for one status filter and pushes each page to the view. subscribe
 * resets to page 1, loadMoreClientList advances the page, and updateSearchStatus swaps the filter
 * and then restarts from page 1; all three go through loadClientList. That method reads the user
 * token and client id through the stored Context and queries ClientModel on an IO thread, handling
 * the reply on the main thread. A reply status of 0 means success; any other status is sent to the
 * view's token-invalid handler.
 */
package com.evlevex.tonglian.presenter.client;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.ClientContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.ClientResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientPresenter implements ClientContract.Presenter {
    private ClientContract.View mView;
    private Context mContext;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mStatus;
    /**
     * Current page number, starting at 1; onNext reads this field rather than a captured copy, so
     * it compares against whatever page was most recently requested.
     */
    private int mPage;

    public ClientPresenter(ClientContract.View mView, String status,Context context) {
        this.mView = mView;
        this.mStatus = status;
        mContext = context;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        mPage = 1;
        loadClientList();
    }

    @Override
    public void updateSearchStatus(String statusSearch) {
        mStatus = statusSearch;
        subscribe();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadMoreClientList() {
        // Incremented before the request so loadClientList sends the next page number; onError
        // leaves it unchanged.
        mPage++;
        loadClientList();
    }

    private void loadClientList() {
        LogUtils.e("token+deviceid",UserInfoUtils.getClientId(mContext)+"  "+mStatus);
        Subscription subscription = mModel.getClientList(mPage,UserInfoUtils.getUserToken(mContext),UserInfoUtils.getClientId(mContext),mStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClientResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(ClientResponse clientResponse) {
                        LogUtils.e("clientResponse",""+clientResponse);
                        // A null response produces no call to the view at all.
                        if (clientResponse!=null){
                            if (clientResponse.getStatus()==0){
                                // The flag passed with the data says whether more pages remain:
                                // mPage is compared with getTotal as a page count, e.g. page 2 of
                                // total 3 gives true, page 3 of total 3 gives false.
                                if (mPage < clientResponse.getTotal()) {
                                    mView.showClientListView(clientResponse.getData(),true);
                                }else {
                                    mView.showClientListView(clientResponse.getData(),false);
                                }

                            }else {
                                // The message and status code are passed on together with the
                                // "client_fragment" tag.
                                mView.showTokenInvalidView(clientResponse.getMsg(),clientResponse.getStatus(),"client_fragment");
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

}
