/*
 * Drives the follow-up screens of a client detail view: each public call stores its request
 * parameters in fields and resets or advances a page counter, then a private loader sends a
 * request through ClientModel on an IO thread and passes the BaseResponse to the view on the main
 * thread. Three page counters are kept: mPage for the old follow log and the brand follow log (the
 * two share it), mPageNew for the new follow log, and mLookPage for the look-state list. Each
 * first-page method must run before its load-more method, because the loaders read the client id,
 * type, token and site id that the first-page call saved. Every request subscription goes into
 * mSubscriptions so unSubscribe can drop them all.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.TimeUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailFollowContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientDetailFollowPresenter implements ClientDetailFollowContract.Presenter {

    private ClientDetailFollowContract.View mView;
    private int mClientId;
    private int mClientType;
    private String mType;
    private String mToken;
    private boolean mIsNewLog;
    private int mSiteId;
    /**
     * Page numbers start at 1. Each counter is set back to 1 by its first-page call and raised by
     * one on each load-more, and both page sizes are fixed at 10 per request.
     */
    private int mPage = 1, mPageSize = 10,mPageNew = 1, mPageSizeNew = 10;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * getLookFollowState sets this to 1 before its request, so the start value of 2 only matters
     * if loadLookStateMore runs first.
     */
    private int mLookPage = 2;
    private int mLookPageSize = 10;

    public ClientDetailFollowPresenter(ClientDetailFollowContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes pending requests and empties the set but leaves it usable, so the
        // presenter can still issue new requests afterwards.
        mSubscriptions.clear();
    }

    /**
     * Starts the look-state list over from page 1 for the given client. The type and clientType
     * are kept for later loadLookStateMore calls.
     */
    @Override
    public void getLookFollowState(int clientId, String type, int clientType) {
        mClientId = clientId;
        mType = type;
        mClientType = clientType;
        mLookPage = 1;
        loadLookList();
    }

    /**
     * Loads page 1 of the old-style follow log. loadGenjinListMore(false) reuses the saved token,
     * site id and flag.
     */
    @Override
    public void getClientGenjinFollowList(int clientId, int clientType, String token, boolean isNewLog, int siteId) {
        mClientId = clientId;
        mToken = token;
        mIsNewLog = isNewLog;
        mClientType = clientType;
        mSiteId = siteId;
        mPage = 1;
        loadFollowLog();
    }

    /**
     * The flag picks both the counter and the endpoint. It also overwrites mIsNewLog, which the
     * old-log response passes to the view. The counter is advanced before the request and stepped
     * back if the request fails.
     */
    @Override
    public void loadGenjinListMore(boolean isNewLog) {
        mIsNewLog = isNewLog;
        if(isNewLog){
            mPageNew++;
            loadFollowLogNew();
        }else{
            mPage ++;
            loadFollowLog();
        }
    }

    /**
     * Resets both the new and the old log counters to 1, but sends a request only when isNewLog is
     * true. With false it just stores the parameters and counters.
     */
    @Override
    public void getClientGenjinFollowListNew(int clientId, int clientType, String token, boolean isNewLog, int siteId) {
        mClientId = clientId;
        mToken = token;
        mIsNewLog = isNewLog;
        mClientType = clientType;
        mSiteId = siteId;
        mPageNew = 1;
        mPage = 1;
        if(isNewLog){
            loadFollowLogNew();
        }
    }

    /**
     * The page number is captured at call time so the callbacks can tell whether the counter still
     * points at this request. Example: mPageNew is 3 and the request fails; if nothing changed the
     * counter meanwhile, it goes back to 2 and the next load-more asks for page 3 again. If a
     * refresh has already set it to 1, the guard leaves the 1 in place.
     */
    private void loadFollowLogNew() {
        final int pageNew = mPageNew;
        Subscription subscription = mModel.getFollowGenjinNew(mClientId, mClientType, mPageNew, mPageSizeNew, mToken,mSiteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mPageNew == pageNew) {
                            mPageNew = pageNew - 1;
                        }
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // A reply whose code is not "200" rolls the counter back in the same way,
                        // but the view still receives it, tagged "followUpLogNew".
                        if (!response.getCode().equals("200") && mPageNew == pageNew) {
                            mPageNew = pageNew - 1;
                        }
                        mView.showGenjinFollowListViewNew(response, "followUpLogNew");
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Sends the old-style request as a parameter map: page_no, page_size, the client id as
     * user_id, the client type as entrust_type, site_id, AuthToken, and the value of
     * TimeUtils.getYear() as year.
     */
    private void loadFollowLog() {
        Map map = new HashMap();
        map.put("page_no", mPage);
        map.put("page_size", mPageSize);
        map.put("user_id", mClientId);
        map.put("entrust_type", mClientType);
        map.put("site_id", mSiteId);
        map.put("AuthToken", mToken);
        int year = TimeUtils.getYear();
        map.put("year", year);
        LogUtils.e("requestMap", "" + map);
        // Uses the same capture-and-rollback guard as loadFollowLogNew, here applied to mPage.
        final int page = mPage;
        Subscription subscription = mModel.getFollowGenjin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mPage == page) {
                            mPage = page - 1;
                        }
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        if (!response.getCode().equals("200") && mPage == page) {
                            mPage = page - 1;
                        }
                        // The view gets mIsNewLog as it stands when the reply arrives.
                        // loadGenjinListMore or another list call may have changed it since the
                        // request went out.
                        mView.showGenjinFollowListView(response, mIsNewLog, "followUpLog");
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadLookStateMore() {
        mLookPage ++;
        loadLookList();
    }

    /**
     * Unlike the other loaders, this one reads the token from the logged-in user through
     * UserInfoUtils instead of the saved mToken.
     */
    private void loadLookList() {

        Subscription subscription = mModel.getLookState(mClientId, mType,
                UserInfoUtils.getUserToken(AppApplication.getInstance()), mLookPage, mLookPageSize, mClientType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showLookFollowResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Shares mPage with the old follow log, so starting or paging this list moves the counter that
     * the other list uses too.
     */
    @Override
    public void getBrandGenjinFollowList(int clientId, int clientType, String token, int siteId) {
        mClientId = clientId;
        mToken = token;
        mClientType = clientType;
        mSiteId = siteId;
        mPage = 1;
        loadBrandFollowLog();
    }

    @Override
    public void loadBrandGenjinMore() {
        mPage ++;
        loadBrandFollowLog();
    }

    /**
     * Uses the same capture-and-rollback on mPage as loadFollowLog, and reports results to
     * showBrandGenjinFollowResultView.
     */
    private void loadBrandFollowLog() {
        final int page = mPage;
        Subscription subscription = mModel.getBrandFollowGenjin(mClientId, mClientType, mPage, mPageSize, mToken,mSiteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mPage == page) {
                            mPage = page - 1;
                        }
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        if (!response.getCode().equals("200") && mPage == page) {
                            mPage = page - 1;
                        }
                        mView.showBrandGenjinFollowResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * A one-off fetch with no paging state. The caller supplies the id and the token directly.
     */
    @Override
    public void getClientRequire(int clientId, String token) {

        Subscription subscription = mModel.getClientRequire(clientId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are only logged here. Unlike the other requests in this presenter,
                    // the view gets no callback.
                    @Override
                    public void onError(Throwable t) {
                        LogUtils.e("addClientRequire-error", "" + NetErrorUtils.handleThrowable(t));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("addClientRequire--doOnNext", "" + baseResponse);
                        mView.showGetClientRequireResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
