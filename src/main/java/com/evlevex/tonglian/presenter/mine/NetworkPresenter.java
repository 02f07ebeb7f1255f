/*
 * Drives three paged lists (stores, the user's requests and a store's use records) and a one-off
 * transfer for a view, by running MineModel requests on RxJava's io scheduler and delivering
 * results on the Android main thread. The three lists share one page counter, page size and token:
 * each get method resets mPageNo to 1 and stores its filters, and loadMore then increments the
 * counter and reloads whichever list its type code names. Every Subscription goes into one
 * CompositeSubscription, so unSubscribe cancels all pending requests together. A later page that
 * fails, or returns a code other than "200", steps the counter back so that page is fetched again.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.NetworkContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NetworkPresenter implements NetworkContract.Presenter{
    private NetworkContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mToken;
    private String mAgentId;
    private String mState;
    private String mIsSelfStore;
    /**
     * Pages start at 1, and this counter is shared by all three lists, so moving to another list
     * has to go through its get method, which resets it.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private int mStoreId;

    public NetworkPresenter(NetworkContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but leaves the CompositeSubscription usable,
        // so loads started later can still be added to it.
        this.mSubscriptions.clear();
    }

    @Override
    public void getNetworkList(String isSelfStore, String state, String token) {
        // The counter is reset before the load so the first page is fetched; the filters are kept
        // for later loadMore calls.
        this.mPageNo = 1;
        this.mState = state;
        this.mToken = token;
        this.mIsSelfStore = isSelfStore;
        loadStoreList();
    }

    @Override
    public void getRequestList(String state, String token) {
        // Only state and token change here; mIsSelfStore keeps whatever getNetworkList last
        // stored.
        this.mPageNo = 1;
        this.mState = state;
        this.mToken = token;
        loadMyRequestList();

    }

    /**
     * Type "0" loads more stores, "1" more requests and "2" more use records; any other string
     * still raises mPageNo but sends no request. type must not be null, because equals is called
     * on it.
     */
    @Override
    public void loadMore(String type) {
        // The counter rises before the request is built, so the load reads the new page; the
        // callbacks undo the rise if that page fails.
        this.mPageNo ++;
        if (type.equals("0")) {
            loadStoreList();
        } else if (type.equals("1")){
            loadMyRequestList();
        } else if (type.equals("2")){
            loadNetworkUseRecordList();
        }
    }

    private void loadStoreList() {
        // requestedPage holds the page this request asked for, so a callback steps back only if
        // nothing has moved mPageNo since. Example: loadMore raises 1 to 2 and page 2 fails while
        // mPageNo is still 2, so it returns to 1; if getNetworkList reset it to 1 in the meantime,
        // 2 does not equal 1 and nothing changes.
        final int requestedPage = this.mPageNo;
        Subscription subscription = this.mModel.getNetworkList(this.mPageNo, this.mPageSize, this.mIsSelfStore, this.mState, this.mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        // Page 1 is never stepped back, so the counter never drops below 1.
                        if (requestedPage > 1 && mPageNo == requestedPage) mPageNo--;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse networkResponse) {
                        // A code other than "200" counts as a refusal and steps the page back, but
                        // the response still goes to the view, which reads the code itself; the
                        // "200".equals order also copes with a null code.
                        if (!"200".equals(networkResponse.getCode()) && requestedPage > 1 && mPageNo == requestedPage) mPageNo--;
                        mView.showNetworkListResultView(networkResponse);
                    }
                });
        this.mSubscriptions.add(subscription);
    }

    private void loadMyRequestList() {
        // Applies the same capture-and-step-back rule as loadStoreList, and sends its results to
        // the same view method, showNetworkListResultView.
        final int requestedPage = this.mPageNo;
        Subscription subscription = this.mModel.getMyRequestList(this.mPageNo, this.mPageSize, this.mState, this.mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        if (requestedPage > 1 && mPageNo == requestedPage) mPageNo--;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse networkResponse) {
                        if (!"200".equals(networkResponse.getCode()) && requestedPage > 1 && mPageNo == requestedPage) mPageNo--;
                        mView.showNetworkListResultView(networkResponse);
                    }
                });
        this.mSubscriptions.add(subscription);
    }

    @Override
    public void transfer(int storeId, String token) {
        // Not paged, and it leaves the list state alone; the storeId given here is not written to
        // mStoreId.
        Subscription subscription = this.mModel.transfer(storeId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse commonResponse) {
                        LogUtils.e("response", commonResponse + "");
                        // A null response is dropped, so the view gets no callback at all.
                        if (commonResponse != null)
                        mView.showTransferResultView(commonResponse);
                    }
                });
        this.mSubscriptions.add(subscription);
    }

    @Override
    public void getRecordList(int storeId, String token) {
        // The token is stored in mToken, which is then sent as the second argument to
        // getUseRecordList. This replaces the token the other two lists use on their next load.
        this.mToken = token;
        // mStoreId is kept so that loadMore("2") asks for further pages of the same store.
        this.mStoreId = storeId;
        this.mPageNo = 1;
        loadNetworkUseRecordList();
    }

    private void loadNetworkUseRecordList() {
        final int requestedPage = this.mPageNo;
        // The argument order differs from the other two lists: store id and token first, then page
        // number and page size.
        Subscription subscription = this.mModel.getUseRecordList(this.mStoreId, this.mToken, this.mPageNo, this.mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        if (requestedPage > 1 && mPageNo == requestedPage) mPageNo--;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse commonResponse) {
                        LogUtils.e("response", commonResponse + "");
                        // The null check comes first, so a null response neither steps the page
                        // back nor reaches the view.
                        if (commonResponse != null && !"200".equals(commonResponse.getCode()) && requestedPage > 1 && mPageNo == requestedPage) mPageNo--;
                        if (commonResponse != null)
                            mView.showNetworkListResultView(commonResponse);
                    }
                });
        this.mSubscriptions.add(subscription);
    }
}
