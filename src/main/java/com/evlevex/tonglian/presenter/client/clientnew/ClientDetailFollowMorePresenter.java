/*
 * Loads a client's follow-up records in two forms and also the agent's group site: an older log
 * fetched with a filter map and a newer log fetched with explicit arguments. Each log keeps its
 * own page counter, mPageNo for the old log and mPageNew for the new one. loadMoreFollowList
 * reuses the filter values stored by getFollowList or getClientGenjinFollowListNew. Load-more
 * advances the counter before sending, and a failed request steps it back unless a newer request
 * has already changed it. Every request runs on the io scheduler, answers on the main thread and
 * is tracked for unSubscribe.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailFollowMoreContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 跟进
 */
public class ClientDetailFollowMorePresenter implements ClientDetailFollowMoreContract.Presenter {
    private ClientDetailFollowMoreContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * Page counter and page size for the new log; mPageNo and mPageSize serve the old log.
     */
    private int mPageNew = 1;
    private int mPageSizeNew = 10;

    private boolean mIsNewLog;
    /**
     * Sent only by the new-log request; the old-log request reads the token from UserInfoUtils
     * instead.
     */
    private String mToken;
    private int mUserId;
    private int mCitySiteId;
    private int mEntrustType;
    private String mYear;
    private int mPageSize = 10;
    private int mPageNo = 1;

    public ClientDetailFollowMorePresenter(ClientDetailFollowMoreContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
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
    public void getFollowList(String token, int userId, int citySiteId, int entrustType, String year, boolean isNewLog) {
        // Stores the filter for later load-more calls and restarts the old log at page 1; mPageNew
        // is left as it is.
        mToken = token;
        mUserId = userId;
        mCitySiteId = citySiteId;
        mEntrustType = entrustType;
        mYear = year;
        mIsNewLog = isNewLog;
        mPageNo = 1;
        getFollowListData();
    }

    /**
     * The flag picks which counter advances, and it also overwrites mIsNewLog, which both reply
     * handlers pass on to the view.
     */
    @Override
    public void loadMoreFollowList(boolean isNewLog) {
        mIsNewLog = isNewLog;
        if (mIsNewLog) {
            mPageNew++;
            loadFollowLogNew();
        } else {
            mPageNo++;
            getFollowListData();
        }

    }

    public void getFollowListData() {
        Map<String, Object> requestMap = getRequestMapByFilter();
        // Captured so the callbacks can compare it with the live counter; if another request has
        // moved the counter since, the rollback is skipped.
        final int pageNo = mPageNo;

        Subscription subscription = mModel.getFollowGenjin(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stepping back lets the next load-more retry the same page; a failed page
                        // 1 leaves mPageNo at 0, so a following load-more asks for page 1 again.
                        if (mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // Only code "200" reaches the view; any other code produces no view call
                        // and leaves the counter advanced.
                        if (baseResponse.getCode().equals("200")) {
                            // mIsNewLog is read when the reply arrives, so the view gets the
                            // latest flag that was set rather than the one at request time.
                            mView.showGetFollowListResultView(baseResponse, mIsNewLog);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Builds the old-log request from the stored filter and the current mPageNo, so the page must
     * be updated before this is called.
     */
    private Map<String, Object> getRequestMapByFilter() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("page_no", mPageNo);
        requestMap.put("page_size", mPageSize);
        requestMap.put("user_id", mUserId);
        requestMap.put("entrust_type", mEntrustType);
        requestMap.put("site_id", mCitySiteId);
        requestMap.put("year", mYear);   //时间筛选
        // logged before the token is added so it does not end up in the log
        LogUtils.e("requestMap", requestMap + "");
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        return requestMap;
    }

    /**
     * The request carries only the current user's token, and the reply goes to the view without
     * its code being checked.
     */
    @Override
    public void getAgentGroupSite(String phone, int siteId) {
        Subscription subscription = HomeModel.getInstance().getAgentGroupSite(UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        mView.showGetAgentGroupSite(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Resets both counters and stores the filter, but sends a request only when isNewLog is true;
     * with false it only prepares state for later calls, and mYear is not touched.
     */
    @Override
    public void getClientGenjinFollowListNew(int userId, int entrustType, String token, boolean isNewLog, int citySiteId) {
        mUserId = userId;
        mToken = token;
        mIsNewLog = isNewLog;
        mEntrustType = entrustType;
        mCitySiteId = citySiteId;
        mPageNew = 1;
        mPageNo = 1;
        if (isNewLog) {
            loadFollowLogNew();
        }
    }

    private void loadFollowLogNew() {
        // The new log is requested with explicit arguments, including the stored mToken, rather
        // than with a map.
        final int pageNew = mPageNew;
        Subscription subscription = mModel.getFollowGenjinNew(mUserId, mEntrustType, mPageNew, mPageSizeNew,
                mToken, mCitySiteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPageNew == pageNew) {
                            mPageNew = pageNew - 1;
                        }
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse baseData) {
                        LogUtils.e("success", baseData + "");
                        // A non-200 code steps the counter back just as an error does, but unlike
                        // in the old log the reply is still passed to the view.
                        if (!baseData.getCode().equals("200") && mPageNew == pageNew) {
                            mPageNew = pageNew - 1;
                        }
                        mView.showGetFollowListResultView(baseData, mIsNewLog);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
