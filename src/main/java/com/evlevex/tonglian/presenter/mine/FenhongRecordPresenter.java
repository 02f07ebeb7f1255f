/*
 * Fetches fenhong records page by page and passes each result or error to the view. The list is
 * filtered either by site and type or by one search field. getFenhongRecordList and
 * searchFenhongRecordList store their arguments in fields and restart at page 1, and loadMore
 * reuses whatever those fields hold. getRequestMap turns the fields into request parameters at the
 * moment loadList runs. A separate call fetches a city site list. All requests run on the io
 * scheduler, report on the main thread and are tracked in one CompositeSubscription that
 * unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.FenhongRecordContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 分红记录Presenter
 */
public class FenhongRecordPresenter implements FenhongRecordContract.Presenter {

    private FenhongRecordContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private int mPageNo = 1;
    private int mPageSize = 10;
    private String mSiteAgentId;
    private String mSearchKey;
    private String mParentState;
    private String mSelectCondition;
    private String mType;
    private String mToken;

    public FenhongRecordPresenter(FenhongRecordContract.View View) {
        this.mView = View;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() stops pending callbacks from reaching the view, and the composite stays usable
        // for later requests.
        mSubscriptions.clear();
    }

    @Override
    public void getFenhongRecordList(String siteAgentId, String parentState, String type, String token) {
        mPageNo = 1;
        mSiteAgentId = siteAgentId;
        mParentState = parentState;
        mType = type;
        mToken = token;
        loadList();
    }

    @Override
    public void loadMore() {
        mPageNo++;
        loadList();
    }

    private void loadList() {
        // The page this request asks for is captured so the callbacks can tell whether the counter
        // has moved since. If a refresh or another loadMore changes mPageNo in between, the
        // rollback is skipped.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getFenhongRecordList(getRequestMap())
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
                        // A failed next page is asked for again by the next loadMore.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            // Example: loadMore raises the page from 1 to 2, the request fails
                            // while the counter is still 2, and the counter returns to 1.
                            mPageNo--;
                        }
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A reply whose code is not the string "200" is treated like a failure for
                        // paging, but it is still passed to the view.
                        if (!"200".equals(response.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        // mType is read when the reply arrives, so a call that changes it before
                        // then changes what the view receives.
                        mView.showListResultView(response, mType);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Page, page size, is_my and token are always sent. If a select condition is set, the search
     * key goes under the one key its label maps to, and site_id and search_type are left out. A
     * label that matches none of the five adds no filter at all. With no condition, site id and
     * type are sent instead. Example: condition "商铺地址" with key "A1" gives page_no, page_size,
     * is_my, AuthToken and address=A1.
     */
    private Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_no", mPageNo);
        map.put("page_size", mPageSize);
        map.put("is_my", mParentState);
        map.put("AuthToken", mToken);
        if (!StringUtils.isEmpty(mSelectCondition)) {
            if (mSelectCondition.equals("商铺编号")) {
                map.put("house_id", mSearchKey);
            } else if (mSelectCondition.equals("商铺地址")) {
                map.put("address", mSearchKey);
            } else if (mSelectCondition.equals("客户编号")) {
                map.put("user_id", mSearchKey);
            } else if (mSelectCondition.equals("成交报告ID")) {
                map.put("bargain_id", mSearchKey);
            } else if (mSelectCondition.equals("分红ID")) {
                map.put("hand_out_money_id", mSearchKey);
            }
        }else {
            map.put("site_id", mSiteAgentId);
            map.put("search_type", mType);
        }
        return map;
    }

    @Override
    public void getCitySiteList(String agentPhone, int siteId) {
        // The token comes from UserInfoUtils rather than mToken, so this request does not depend
        // on a list call having stored one.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId,
                UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                        LogUtils.e("clientResponse", response + "");
                        mView.showCityResultView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void searchFenhongRecordList(String searchKey, String selectCondition, String parentState,
                                        String token) {
        // mSiteAgentId and mType keep their earlier values. getRequestMap leaves them out for as
        // long as mSelectCondition is non-empty.
        mSearchKey = searchKey;
        mSelectCondition = selectCondition;
        mParentState = parentState;
        mToken = token;
        mPageNo = 1;
        loadList();
    }
}
