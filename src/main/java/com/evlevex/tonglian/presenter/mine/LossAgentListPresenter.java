/*
 * Loads a paged list through MineModel, filtered by type, store flag and site, twenty entries per
 * page. getLossAgentList stores the filters and restarts at page 1, and loadMore requests the next
 * page. If a page beyond the first fails, either by error or by a code other than "200", the page
 * count moves back so the next loadMore asks for that page again.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.LossAgentContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 文件说明:流失经纪人列表
 */
public class LossAgentListPresenter implements LossAgentContract.Presenter {

    private MineModel mModel;
    private LossAgentContract.View mView;
    private CompositeSubscription mSubscriptions;
    private int mPageNo = 1;
    private int mPageSize = 20;
    /**
     * mStatus holds the isSelfStore value passed to getLossAgentList.
     */
    private String mType, mStatus;
    private String mToken;
    private int mSiteId;

    public LossAgentListPresenter(LossAgentContract.View view) {
        mModel = MineModel.getInstance();
        mView = view;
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
    public void loadMore() {
        mPageNo++;
        getLossAgentList();
    }

    @Override
    public void getLossAgentList(String type, String isSelfStore, int siteId, String token) {

        mToken = token;
        mType = type;
        mStatus = isSelfStore;
        mSiteId = siteId;
        mPageNo = 1;
        getLossAgentList();
    }

    private void getLossAgentList() {
        // Captures the page this request is for, so the reply can tell whether a newer request
        // changed mPageNo in the meantime.
        final int requestedPage = mPageNo;
        Subscription subscription = mModel.getLossAgentList(mType, mStatus, mSiteId, mToken, mPageNo, mPageSize)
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
                        // Rolls back only if the page was above 1 and no later call has moved it.
                        // For example, a failed page 3 sets mPageNo to 2, so the next loadMore
                        // asks for 3 again; but if getLossAgentList has already reset it to 1, the
                        // 3 no longer matches and nothing changes.
                        if (requestedPage > 1 && mPageNo == requestedPage) mPageNo--;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        // The same rollback applies to a reply whose code is not "200", though the
                        // view still receives that reply.
                        if (!"200".equals(result.getCode()) && requestedPage > 1 && mPageNo == requestedPage) mPageNo--;
                        mView.showGetLossAgentListResultView(result);
                    }
                });

        mSubscriptions.add(subscription);
    }

}
