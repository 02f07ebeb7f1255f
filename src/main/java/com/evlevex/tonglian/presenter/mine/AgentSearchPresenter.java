/*
 * Runs a paged agent search for the OA permission screen, asking for 10 results per request.
 * getAgent stores the query and loads page 1. loadMore advances the page and sends the stored
 * query again. Both end in getAgentSearch, which reads every field when it builds the request.
 * Each page reaches showGetAgentPhoneResultView on its own, so joining pages is left to the view.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.AgentSearchContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * OA 查看权限：按姓名搜索站点内的经纪人。The last query is kept in fields so loadMore can repeat it
 * with the next page number.
 */
public class AgentSearchPresenter implements AgentSearchContract.Presenter {

    private AgentSearchContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private int mSiteId;
    private String mAgentId;
    private String mSearchKey;
    private String mToken;
    /**
     * Page numbers start at 1. Example: getAgent followed by two loadMore calls requests pages 1,
     * 2 and 3.
     */
    private int mPageNo = 1;
    /**
     * Fixed; nothing in this class changes it.
     */
    private int mPageSize = 10;

    public AgentSearchPresenter(AgentSearchContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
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
    public void getAgent(int siteId, String agentId, String searchKey, String token) {
        // A new search always starts again from page 1.
        mPageNo = 1;
        // The query is stored so loadMore can send it again unchanged.
        mSiteId = siteId;
        mAgentId = agentId;
        mSearchKey = searchKey;
        mToken = token;
        getAgentSearch();
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request and is not restored if it fails, so the next
        // loadMore asks for the page after. Called before any getAgent, it sends page 2 with
        // siteId 0 and null strings.
        mPageNo++;
        getAgentSearch();
    }

    private void getAgentSearch() {
        // The fields are read when the request is built, so a later getAgent does not change a
        // request already sent.
        Subscription subscription = mModel.getAgentSearch(mSiteId, mAgentId, mSearchKey, mPageNo, mPageSize, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("agentSearch", response + "");
                        mView.showGetAgentPhoneResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
