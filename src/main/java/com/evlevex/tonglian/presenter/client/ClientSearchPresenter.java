/*
 * Runs a paged client search filtered by status, condition and keyword and shows each page in the
 * view. The keyword drives it: updateSearchKeyWord stores the keyword and calls subscribe, which
 * restarts at page 1, while updateSearchCondition only stores the condition for the next request.
 * subscribe and loadMoreClientList both check the keyword with StringUtils.isEmpty and show the
 * empty-keyword view instead of querying when it reports empty. The token and client id are read
 * through Utils.getContext rather than a passed-in Context, and a failed request steps the page
 * counter back.
 */
package com.evlevex.tonglian.presenter.client;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.ClientSearchContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.ClientResponse;
import com.jasonxu.fuju.library.util.Utils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientSearchPresenter implements ClientSearchContract.Presenter {
    private ClientSearchContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mSearchCondition;
    /**
     * Stays null until updateSearchKeyWord sets it; every request path checks it first.
     */
    private String mSearchKeyWords;
    private String mSearchStatus;
    /**
     * Page of the latest request; loadClientList captures it so onError can roll it back.
     */
    private int mPage;

    public ClientSearchPresenter(ClientSearchContract.View view, String searchCondition,String searchStatus) {
        mView = view;
        mSearchCondition = searchCondition;
        mSearchStatus = searchStatus;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        if (!StringUtils.isEmpty(mSearchKeyWords)) {
            mPage = 1;
            loadClientList();
        } else {
            mView.showEmptyKeyWordView();
        }
    }

    @Override
    public void loadMoreClientList() {
        if (!StringUtils.isEmpty(mSearchKeyWords)) {
            mPage++;
            loadClientList();
        } else {
            mView.showEmptyKeyWordView();
        }
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void updateSearchCondition(String searchCondition) {
        // Does not reload; the new condition only takes effect on the next subscribe or load-more.
        this.mSearchCondition = searchCondition;
    }

    @Override
    public void updateSearchKeyWord(String searchKeyWord) {
        this.mSearchKeyWords = searchKeyWord;
        subscribe();
    }

    private void loadClientList() {
        LogUtils.e("status--condition--keyword",mSearchStatus+"--"+mSearchCondition+"--"+mSearchKeyWords);
        // Remembers which page this request was for, since mPage may change before the reply
        // arrives.
        final int page = mPage;
        Subscription subscription = mModel.getClientListByCondition(mPage,UserInfoUtils.getUserToken(Utils.getContext()),UserInfoUtils.getClientId(Utils.getContext()),mSearchStatus,mSearchCondition,mSearchKeyWords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClientResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only if nothing changed mPage in the meantime: load-more
                        // raises mPage to 3, the request fails, mPage returns to 2, and the next
                        // load-more asks for 3 again. If subscribe had reset mPage to 1 first, 3
                        // differs from 1 and the reset is kept. A failed page-1 search leaves
                        // mPage at 0, so a following load-more asks for page 1.
                        if (mPage == page) {
                            mPage = page - 1;
                        }
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(ClientResponse clientResponse) {
                        LogUtils.e("clientResponse",""+clientResponse);
                        if (clientResponse!=null){
                            if (clientResponse.getStatus()==0){
                                // More pages remain while mPage is below getTotal, e.g. page 1
                                // with total 1 gives false.
                                if (mPage < clientResponse.getTotal()) {
                                    mView.showClientListView(clientResponse.getData(),true);
                                }else {
                                    mView.showClientListView(clientResponse.getData(),false);
                                }
                            }else {
                                // Unlike the plain client list, null is passed in place of a
                                // screen tag.
                                mView.showTokenInvalidView(clientResponse.getMsg(),clientResponse.getStatus(),null);
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
