/*
 * Loads the shop visit records for an agent page by page, 15 records per page. A first load stores
 * the token, agent id and visit type and starts again at page 1. Each later load-more reuses those
 * stored values, so getShopVisitRecordList has to be called before loadMoreShopVisitRecordList.
 * Results and errors reach the view on the main thread, and each subscription is kept so that
 * unSubscribe can cancel it.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ShopVisitRecordContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.microbean.ShopRecord;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 商户拜访记录
 */
public class ShopVisitRecordPresenter implements ShopVisitRecordContract.Presenter {
    private ShopVisitRecordContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * mAgentId, mToken and mType are the query cached by getShopVisitRecordList for every later
     * page.
     */
    private String mAgentId;
    private String mToken;
    private String mType;
    /**
     * The current 1-based page; it stays 0 until the first load sets it to 1.
     */
    private int mPage;
    private int mPageSize = 15;

    public ShopVisitRecordPresenter(ShopVisitRecordContract.View view) {
        this.mView = view;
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

    /**
     * 从服务器获取门店拜访记录
     *
     * @param agentId 代理商id
     * @param token   验证
     * @param type    拜访类型
     */
    @Override
    public void getShopVisitRecordList(String token, String agentId, String type) {
        this.mAgentId = agentId;
        this.mToken = token;
        this.mType = type;
        this.mPage = 1;
        getShopVisitRecordFromServer();
    }

    @Override
    public void loadMoreShopVisitRecordList() {
        // The page is advanced before the request is sent, and a network error rolls it back.
        // After the first load, the next call asks for page 2.
        this.mPage++;
        getShopVisitRecordFromServer();
    }

    private void getShopVisitRecordFromServer() {
        // The page is copied so that the error handler knows which page this request asked for,
        // even if mPage has moved on since.
        final int page = mPage;
        Subscription subscription = mModel.shopVisitRecord(mAgentId, mToken, mType, page, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ShopRecord>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The counter is rolled back only for a load-more (page > 1) whose page is
                        // still the current one. For example, page 3 fails while mPage is 3, so
                        // mPage becomes 2 and the next load-more asks for page 3 again. A failed
                        // first page stays at 1.
                        if (page > 1 && mPage == page) {
                            mPage--;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse<ShopRecord> shopRecordResponse) {
                        LogUtils.e("shopRecord", shopRecordResponse + "");
                        mView.showVisitRecordListGetResultView(shopRecordResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
