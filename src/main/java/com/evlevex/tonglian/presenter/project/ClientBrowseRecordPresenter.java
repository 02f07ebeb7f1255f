/*
 * Loads a house's browse records page by page. getBrowseRecordList stores the token and house id
 * and loads page 1, and loadMoreList asks for the next page with the same values. Each page, 20
 * records long, goes to the view as the raw response, and a failed page is rolled back.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.ClientBrowseRecordContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientBrowseRecordPresenter implements ClientBrowseRecordContract.Presenter {

    private ClientBrowseRecordContract.View mView;
    private CompositeSubscription mSubscriptions;
    private HomeModel mModel;
    private String mToken;
    /**
     * Set by getBrowseRecordList and reused for every later page.
     */
    private int mHouseId;
    private int mPage = 1;
    private int mPageSize = 20;

    public ClientBrowseRecordPresenter(ClientBrowseRecordContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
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
    public void getBrowseRecordList(String token, int houseId) {
        this.mToken = token;
        this.mHouseId = houseId;
        this.mPage = 1;
        getList();
    }

    @Override
    public void loadMoreList() {
        // Incremented before the request; onError takes it back if the page fails.
        mPage++;
        getList();
    }

    private void getList() {
        Subscription mSubscription = mModel.getBrowseRecordList(mHouseId, mToken, mPage, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // For example, if page 3 fails, mPage drops back to 2. A failed page 1
                        // leaves mPage at 1.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // A failed further page is asked for again by the next load-more.
                        if (mPage > 1) mPage--;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showGetBrowseRecordListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(mSubscription);
    }
}
