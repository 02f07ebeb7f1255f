/*
 * Fetches the abnormal clock-in list for a given date and store from the MineModel singleton and
 * passes the response, or converted error text, to the view. getAbnormalClockList stores the date,
 * store id and token, resets the page and calls the private loader. loadMore raises the page and
 * calls the same loader again with the stored query. The request runs on the IO scheduler, its
 * callbacks run on the main thread, and it is tracked in a container that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.AbnormalClockAgentListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AbnormalClockAgentListPresenter implements AbnormalClockAgentListContract.Presenter {

    private AbnormalClockAgentListContract.View mView;

    private MineModel mModel;

    private CompositeSubscription mSubscriptions;

    private int mPageNo = 1;

    private int mPageSize = 20;

    private String mToken;

    /**
     * Holds the date string passed to getAbnormalClockList and reused by loadMore.
     */
    private String mData;

    private int mStoreId;

    /**
     * The model comes from the MineModel singleton. The subscription container is ready from
     * construction onward.
     */
    public AbnormalClockAgentListPresenter(AbnormalClockAgentListContract.View mView) {
        this.mModel = MineModel.getInstance();
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels pending requests but leaves the container usable for later loads.
        mSubscriptions.clear();
    }

    /**
     * Repeats the request with the stored date, store id and token. If getAbnormalClockList has
     * not run yet, these are still null, 0 and null.
     */
    @Override
    public void loadMore() {
        mPageNo++;
        getLossAgentList();
    }

    /**
     * The query is saved in fields so that loadMore can send it again without the caller repeating
     * it.
     */
    @Override
    public void getAbnormalClockList(String date, int storeId, String token) {
        this.mToken = token;
        this.mData = date;
        this.mStoreId = storeId;
        mPageNo = 1;
        getLossAgentList();
    }

    private void getLossAgentList(){
        Subscription s = mModel.getAbnormalClockList(mData, mStoreId, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message is logged first, then the converted text, and
                        // only the converted text reaches the view.
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The response is handed to the view without any check of its status.
                        mView.showGetAbnormalClockListResultView(response);
                    }
                });
        // Tracked so that unSubscribe can cancel it if the screen goes away.
        mSubscriptions.add(s);
    }
}
