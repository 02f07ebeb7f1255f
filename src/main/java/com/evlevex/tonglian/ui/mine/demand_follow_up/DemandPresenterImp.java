/*
 * Loads the demand follow-up list a page at a time for a view and chooses among three MineModel
 * endpoints. refreshDemandList and loadMoreDemandList only move mPageCount before calling
 * queryDemandList. queryDemandList builds the token, page and size parameters, adds a store or
 * agent id, and then picks the request. Every request runs on the io scheduler and reports on the
 * main thread, passing the raw response to showDemandList or the error text to showNetErrorView.
 * All requests are held in one CompositeSubscription so unSubscribe can cancel them.
 */
package com.evlevex.tonglian.ui.mine.demand_follow_up;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DemandPresenterImp implements DemandFollowUpContract.DemandPresenter {
    /**
     * The fragment treats a page of at least this many rows as a sign that more pages exist, so
     * the two values must match.
     */
    private static final int sPageSize = 10;
    private final DemandFollowUpContract.DemandView mDemandView;
    private final MineModel mMineModel;
    /**
     * unSubscribe clears this, which cancels pending requests so no result reaches the view
     * afterwards.
     */
    private final CompositeSubscription mSubscription;
    private final int mDemandIntention;
    /**
     * Page numbers are 1-based. Refresh resets this to 1 and load-more increments it; a failed
     * load-more rolls it back.
     */
    private int mPageCount = 1;
    private final int demandType;

    public DemandPresenterImp(DemandFollowUpContract.DemandView view, int demandType,int demandIntention) {
        mDemandView = view;
        mDemandIntention = demandIntention;
        this.demandType = demandType;
        mMineModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }
    @Override
    public void subscribe() {
    }
    @Override
    public void unSubscribe() {
        mSubscription.clear();
    }
    @Override
    public void refreshDemandList(String token) {
        mPageCount = 1;
        queryDemandList(token);
    }
    @Override
    public void loadMoreDemandList(String token) {
        // From page 1, a load-more asks for page 2; if it fails, onError brings the count back to
        // 1 so the next attempt asks for page 2 again.
        mPageCount++;
        queryDemandList(token);
    }
    private void queryDemandList(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("AuthToken", token);
        params.put("page_no", mPageCount);
        params.put("page_size", sPageSize);

        // With intention 0, type 1 goes to the store endpoint and any other type to the personal
        // one; any non-zero intention uses a single endpoint with the same parameters.
        if (mDemandIntention==0){//需求意向一样的都走一个接口（全部的请求）
            if (demandType==1){//判断是按照门店还是按照个人
                int storeId = UserInfoUtils.getStoreId(AppApplication.getInstance());
                // A store id of 0 is left out of the parameters rather than sent.
                if (storeId!=0)
                    params.put("store_id", storeId);
                requestStores(params);
            }else {
                // The agent id is passed as returned by UserInfoUtils, with no check for an empty
                // value.
                params.put("agent_id", UserInfoUtils.getAgentId(AppApplication.getInstance()));
                requestMine(params);
            }
        }else {
            if (demandType==1){//按照门店分类
                int storeId = UserInfoUtils.getStoreId(AppApplication.getInstance());
                if (storeId!=0)
                    params.put("store_id", storeId);
            }else {
                params.put("agent_id", UserInfoUtils.getAgentId(AppApplication.getInstance()));
            }
            requestNoIntention(params);
        }
    }

    /**
     * The three request methods differ only in which MineModel call they make; their callbacks
     * handle results in the same way.
     */
    private void requestNoIntention(Map<String, Object> params) {
        mSubscription.add(mMineModel.demandFollowUpNoIntention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The guard keeps the page at 1 when a refresh fails, so only a failed
                        // load-more steps it back.
                        if (mPageCount > 1) mPageCount--;
                        // The same error text is logged and then shown by the view.
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e));
                        mDemandView.showNetErrorView(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // The response is passed on whatever its code; the fragment itself checks
                        // for "200".
                        mDemandView.showDemandList(baseResponse);
                    }
                }));
    }

    private void requestMine(Map<String, Object> params) {
        // Personal list for the default intention, filtered by agent_id.
        mSubscription.add(mMineModel.demandFollowUp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPageCount > 1) mPageCount--;
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e));
                        mDemandView.showNetErrorView(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        mDemandView.showDemandList(baseResponse);
                    }
                }));
    }
    private void requestStores(Map<String, Object> params) {
        // Store list for the default intention, filtered by store_id when one is stored.
        mSubscription.add(mMineModel.demandFollowUpStore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPageCount > 1) mPageCount--;
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e));
                        mDemandView.showNetErrorView(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        mDemandView.showDemandList(baseResponse);
                    }
                }));
    }
}
