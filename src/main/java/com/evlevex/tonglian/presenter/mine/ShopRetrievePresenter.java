/*
 * Loads a paged shop search for a keyword: getShopRetrieveList starts again at page 1 and
 * loadMoreRetrieveList asks for the next page. Both go through getShopRetrieveFromServer, which
 * sends the request and hands the view the list together with the page number it was for.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ShopRetrieveContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopRetrieve;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopRetrievePresenter implements ShopRetrieveContract.Presenter {

    private MineModel mModel;
    private ShopRetrieveContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * 1-based page counter, set only by the two public calls; since an int starts at 0, a loadMore
     * before any search asks for page 1 (0 + 1).
     */
    private int mPage;

    public ShopRetrievePresenter(ShopRetrieveContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Only Rx requests run here, so clearing the composite is enough to stop late results.
        mSubscriptions.clear();
    }

    @Override
    public void getShopRetrieveList(String keyword) {
        mPage = 1;
        getShopRetrieveFromServer(keyword);
    }

    @Override
    public void loadMoreRetrieveList(String keyword) {
        // The page moves forward before the request is sent and is not moved back if the request
        // fails. Example: one search followed by two loads asks for pages 1, 2 and 3.
        mPage += 1;
        getShopRetrieveFromServer(keyword);
    }

    private void getShopRetrieveFromServer(String keyword) {
        final int page = mPage;
        Subscription subscription = mModel.getShopRetrieve(keyword, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseT<List<ShopRetrieve>>>() {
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
                    public void onNext(ResponseT<List<ShopRetrieve>> listResponseT) {
                        LogUtils.e("shop_retrieve_data", "" + listResponseT);
                        // The page captured when the request was sent is reported, even if another
                        // call has changed mPage since.
                        mView.showShopRetrieveGetResultView(listResponseT, page);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
