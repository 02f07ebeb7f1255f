/*
 * Loads paged follow-up records of recommendations, 10 per page, optionally filtered by client,
 * store and agent. loadRecommendRecords stores the filters and starts again at page 1, loadMore
 * asks for the next page with the same filters, and both share loadDates, which sends the request
 * and passes each response or error to the view on the main thread. A page that fails or returns a
 * code other than "200" is rolled back so it can be requested again.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.RecommendRecordContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 说明：推荐报备记录
 */
public class RecommendRecordPresenter implements RecommendRecordContract.Presenter {

    private int mPageSize = 10;
    private int mPageNo;
    private int mClientId;
    private int mStoreId;
    private String mAgentId;
    private RecommendRecordContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    public RecommendRecordPresenter(RecommendRecordContract.View clxxView) {
        mView = clxxView;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadRecommendRecords(int clientId, int storeId, String agentId) {
        mClientId = clientId;
        mStoreId = storeId;
        mAgentId = agentId;
        // Starting over at page 1 drops the previous paging position; the stored filters stay in
        // force for later loadMore calls.
        mPageNo = 1;
        loadDates();
    }

    @Override
    public void loadMore() {
        mPageNo++;
        loadDates();
    }

    private void loadDates() {

        Map<String, Object> map = new HashMap();
        map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        map.put("pageNo", mPageNo);
        map.put("pageSize", mPageSize);
        // A zero id or an empty agent id means no filter: the key is left out rather than sent, so
        // clientId 0, storeId 5 and a null agentId send only store_id besides the token and paging
        // keys.
        if (mClientId != 0) {
            map.put("user_id", mClientId);
        }
        if (mStoreId != 0) {
            map.put("store_id", mStoreId);
        }
        if (mAgentId != null && !StringUtils.isEmpty(mAgentId)) {
            map.put("agent_id", mAgentId);
        }

        // Read after the map is built, but both read the same mPageNo, so the page sent and the
        // page remembered match.
        final int requestedPageNo = mPageNo;
        Subscription rxSubscription = mModel.getRecommendFollowUpRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Decrement only when no later call has changed the page meanwhile; a
                        // failed first page takes mPageNo from 1 to 0, and the next loadMore asks
                        // for page 1 again.
                        if (mPageNo == requestedPageNo) {
                            mPageNo--;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse listResponse) {
                        LogUtils.e("clientResponse", listResponse + "");
                        // Putting the constant first also covers a null code, which counts as a
                        // failure and rolls the page back.
                        if (!"200".equals(listResponse.getCode()) && mPageNo == requestedPageNo) {
                            mPageNo--;
                        }
                        mView.showResultView(listResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void subscribe() {
    }
}
