/*
 * Pages through invoice applications for an agent, filtered by a parent status, using MineModel.
 * getInvoiceApplyList stores the agent, token and status and starts from page 1. loadMore asks for
 * the next page with those same stored filters. Each page's response, or the error text from
 * NetErrorUtils, goes to the view on the main thread.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.InvoiceRequestListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InvoiceApplyListPresenter implements InvoiceRequestListContract.Presenter {

    /**
     * Page to request next: reset to 1 by getInvoiceApplyList and raised by loadMore.
     */
    private int mPageNo = 1;
    /**
     * Page size of 10, used for every request.
     */
    private int mPageSize = 10;
    private String mToken;
    private MineModel mModel;
    private String mParentState;
    private String agentId;
    private CompositeSubscription mSubscriptions;
    private InvoiceRequestListContract.View mView;

    public InvoiceApplyListPresenter(InvoiceRequestListContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getInvoiceApplyList(String agentId,String token, String parent_status) {
        // Each new set of filters restarts at page 1, so paging from an earlier filter is not
        // continued.
        mPageNo = 1;
        mParentState = parent_status;
        mToken = token;
        this.agentId = agentId;
        loadList();
    }

    @Override
    public void loadMore() {
        // Relies on the filters saved by an earlier getInvoiceApplyList call; after page 1,
        // successive calls ask for pages 2, 3 and so on.
        mPageNo++;
        loadList();
    }

    private void loadList() {

        // The model takes page, size, agent, token and status in that order, unlike the public
        // method's order of agent, token and status.
        Subscription subscription = mModel.getInvoiceApplyList(mPageNo, mPageSize,agentId, mToken, mParentState)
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
                    public void onNext(BaseResponse response) {
                        mView.showGetListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
