/*
 * Loads the user's collected office buildings from OfficeModel in pages of 10, and separately
 * fetches an agent's group site list from ClientModel. getOfficeList stores the token and agent id
 * and resets to page 1; loadMoreList raises the page and reuses them, so getOfficeList has to run
 * first. Each page reaches the view with a flag telling whether a full page arrived, meaning more
 * may follow. Requests run on the io scheduler and land on the Android main thread, and all
 * subscriptions share one CompositeSubscription, which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.OfficeCollectionListContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OfficeCollectionPresenter implements OfficeCollectionListContract.Presenter{
    private OfficeCollectionListContract.View mView;
    private OfficeModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mToken, mAgentId, mCity;
    /**
     * The full-page test in getCollections compares with a literal 10 rather than mPageSize, so
     * changing one of them means changing the other.
     */
    private int mPageSize = 10, mPageNo = 1;

    public OfficeCollectionPresenter(OfficeCollectionListContract.View view) {
        this.mView = view;
        this.mModel = OfficeModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        this.mSubscriptions.clear();
    }

    @Override
    public void getOfficeList(String token, String agentId) {
        this.mToken = token;
        this.mAgentId = agentId;
        this.mPageNo = 1;
        getCollections();
    }

    @Override
    public void loadMoreList() {
        // The page rises before the request; getCollections steps it back if that page fails or is
        // refused.
        this.mPageNo ++;
        getCollections();
    }

    /**
     * Fetches mPageNo. A later page that fails or is refused steps it back, so the next load-more
     * asks for that page again.
     */
    public void getCollections() {
        // pageNo holds the page this request asked for; both callbacks step back only while
        // mPageNo still equals it. Example: page 3 fails while mPageNo is 3, it becomes 2, and the
        // next loadMoreList asks for 3 again.
        final int pageNo = this.mPageNo;
        Subscription subscription = this.mModel.getCollectionShops(this.mToken, this.mAgentId, this.mPageNo, this.mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<OfficeBuildingListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<OfficeBuildingListBean>> networkResponse) {
                        LogUtils.e("success", networkResponse + "");
                        // getCode() is dereferenced here, so the response must carry a code.
                        if (networkResponse.getCode().equals("200")) {
                            if (networkResponse.getData() != null) {
                                // Example: 10 items give true (more may follow), 7 give false;
                                // null data is passed on as null with false.
                                if (networkResponse.getData().size() >= 10)
                                    mView.showCollectionShopListResultView(networkResponse.getData(), true);
                                else
                                    mView.showCollectionShopListResultView(networkResponse.getData(), false);
                            }else
                                mView.showCollectionShopListResultView(networkResponse.getData(), false);
                        } else {
                            if (pageNo > 1 && mPageNo == pageNo) {
                                mPageNo--;
                            }
                            // A refused response shows the server's msg in the error view instead
                            // of a text derived from a Throwable.
                            mView.showNetErrorView(networkResponse.getMsg());
                        }
                    }
                });
        this.mSubscriptions.add(subscription);
    }

    @Override
    public void getAgentGroupSite(String agentPhone, int siteId) {
        // The token is read from the stored user info at call time, not from mToken, so this works
        // before getOfficeList has run.
        Subscription subscription = ClientModel.getInstance()
                .getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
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
                    public void onNext(BaseResponse citySiteResponse) {
                        LogUtils.e("clientResponse", citySiteResponse + "");
                        mView.showGetAgentGroupSite(citySiteResponse);
                    }
                });
        this.mSubscriptions.add(subscription);
    }

}
