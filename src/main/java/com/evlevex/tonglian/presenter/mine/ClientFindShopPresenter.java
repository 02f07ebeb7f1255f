/*
 * Loads an agent's find-shop list page by page. getFinbShopList stores the agent id and token and
 * starts again at page 1, and loadMore asks for the next page. Both go through loadList, which
 * reads the page, agent id and token stored on the presenter when it sends. Every response reaches
 * the view unchanged. A network error or a non-200 code on a later page steps mPageNo back, so
 * that page is requested again.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ClientFindShopContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientFindShopPresenter implements ClientFindShopContract.Presenter {

    private CompositeSubscription mSubscriptions;
    private MineModel mModel;
    private ClientFindShopContract.View mView;
    private String mAgentId;
    private String mToken;
    private int mPageNo = 1;
    private int mPageSize = 10;

    public ClientFindShopPresenter(ClientFindShopContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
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
    public void getFinbShopList(String agentId, String token) {
        mPageNo = 1;
        this.mAgentId = agentId;
        this.mToken = token;
        loadList();
    }

    @Override
    public void loadMore() {
        mPageNo++;
        loadList();
    }

    private void loadList() {
        // Kept so the callbacks roll back only while mPageNo still names this request's page; a
        // reset by getFinbShopList in between is left untouched.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getFindShopList(mPageNo, mPageSize, mAgentId, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse getShopListRespon) {
                        // Moving from page 2 to 3 and getting a code other than "200" puts mPageNo
                        // back to 2. The response is still shown, so the view decides what to
                        // display for it.
                        if (!"200".equals(getShopListRespon.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showListResultView(getShopListRespon);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
