/*
 * Runs a paged search for contacts. searchAgent stores the query and restarts at page 1, and
 * loadMore moves to the next page with the same query. Both run one request whose response,
 * together with the page size, goes to the view. The from value given to the constructor picks
 * which model serves the search.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.BindDeviceSearchContract;
import com.evlevex.tonglian.model.data.MessageModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindDeviceSearchPresenter implements BindDeviceSearchContract.Presenter {

    private BindDeviceSearchContract.View mView;
    /**
     * Set once in the constructor; compared with from_account_state on every request.
     */
    private String mFrom;
    private CompositeSubscription mSubscriptions;
    private String mSearchKey;
    private String mToken;
    /**
     * Holds the isAll value given to searchAgent and is sent with each page request.
     */
    private int mState;
    /**
     * Current page; reset to 1 by searchAgent and raised by loadMore.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private MineModel mModel = MineModel.getInstance();


    public BindDeviceSearchPresenter(BindDeviceSearchContract.View view, String from) {
        this.mView = view;
        this.mFrom = from;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void searchAgent(String searchKey, String token, int isAll) {
        // A new query always starts again at page 1, whatever page the previous query had reached.
        mPageNo = 1;
        this.mToken = token;
        this.mSearchKey = searchKey;
        this.mState = isAll;
        getUserSearch();
    }

    private void getUserSearch() {
        Observable<BaseResponse> observable = MessageModel.getInstance()
                .getSearchContact(mSearchKey, mPageNo, mPageSize, mToken,mState);

            // When mFrom is from_account_state the search goes to MineModel.searchAgentContact;
            // any other value uses the MessageModel contact search built above. Both get the same
            // key, page, size, token and state.
            Subscription mSubscription = (mFrom.equals("from_account_state")
                ? mModel.searchAgentContact(mSearchKey, mPageNo, mPageSize, mToken,mState) : observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        // The throwable's message and the NetErrorUtils text are both logged, and
                        // only the latter is shown.
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                            mView.showGetAgentPhoneResultView(baseResponse,mPageSize);
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void loadMore() {
        // Increments first, then requests with the key, token and state stored by the last
        // searchAgent call.
        mPageNo++;
        getUserSearch();
    }
}
