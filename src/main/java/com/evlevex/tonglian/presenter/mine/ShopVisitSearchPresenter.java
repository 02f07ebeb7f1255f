/*
 * Runs a paged shop search by keyword, 15 results per page. getShopSearchList starts again at page
 * 1 and loadMoreShopSearchList asks for the next page. Only the page number is kept between calls:
 * the caller passes the keyword and token each time. Results and errors reach the view on the main
 * thread, and unSubscribe cancels any request still pending.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ShopVisitSearchContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.microbean.ShopSearch;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 搜索商户
 */
public class ShopVisitSearchPresenter implements ShopVisitSearchContract.Presenter {
    private ShopVisitSearchContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * The current 1-based page; it stays 0 until the first search sets it to 1.
     */
    private int mPage;
    private int mPageSize = 15;

    public ShopVisitSearchPresenter(ShopVisitSearchContract.View searchView) {
        this.mView = searchView;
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
    public void getShopSearchList(String keyword, String token) {
        this.mPage = 1;
        getShopSearchFormServer(keyword, token);
    }

    @Override
    public void loadMoreShopSearchList(String keyword, String token) {
        // Only the page counter carries over from earlier calls. The keyword and token come from
        // this call, so the request pairs the current page number with whatever keyword is passed.
        this.mPage++;
        getShopSearchFormServer(keyword, token);
    }

    /**
     * The view gets the whole response; the page number that was asked for is not part of the
     * callback.
     */
    private void getShopSearchFormServer(String keyword, String token) {
        Subscription serchShopSubscription = mModel.getShopSearchList(keyword, token, mPage, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ShopSearch>>>() {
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
                    public void onNext(BaseResponse<List<ShopSearch>> shopSearchResponse) {
                        LogUtils.e("shopSearch", shopSearchResponse + "");
                        mView.showSearchShopResultView(shopSearchResponse);
                    }
                });
        mSubscriptions.add(serchShopSubscription);
    }
}
