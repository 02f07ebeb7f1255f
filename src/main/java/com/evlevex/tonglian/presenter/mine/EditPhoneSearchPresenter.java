/*
 * Presenter for a paged search of agent phone numbers. getGetEditPhoneList stores the key and
 * token and loads page 1, and loadMore reuses them for the next page. Both lead to
 * getSearchEditPhone, which sends mSearchKey, mPageNo and mPageSize and passes every reply to
 * showGetPhoneListResultView. When a later page fails, either by error or by a code other than
 * "200", mPageNo steps back so the next loadMore asks for that page again. loadMore relies on a
 * prior getGetEditPhoneList, because it reads the stored key and token.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.EditPhoneSearchListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 更改手机号：模糊查询经纪人电话。The last query is kept in fields so loadMore can repeat it with
 * the next page number.
 */
public class EditPhoneSearchPresenter implements EditPhoneSearchListContract.Presenter {

    private EditPhoneSearchListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mSearchKey;
    private String mToken;
    /**
     * A 1-based page index; it never drops below 1, because both rollbacks require mPageNo > 1.
     */
    private int mPageNo = 1;
    /**
     * Fixed at ten results per page.
     */
    private int mPageSize = 10;

    public EditPhoneSearchPresenter(EditPhoneSearchListContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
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
    public void getGetEditPhoneList(String searchKey, String token) {
        // A new search always starts again from page 1.
        mPageNo = 1;
        mSearchKey = searchKey;
        mToken = token;
        getSearchEditPhone();
    }

    @Override
    public void loadMore() {
        // Example: after a search mPageNo is 1. loadMore sends page 2; if that fails it returns to
        // 1, so the next loadMore sends page 2 again.
        mPageNo++;
        getSearchEditPhone();
    }

    private void getSearchEditPhone() {
        Subscription subscription = mModel.getSearchEditPhone(mSearchKey, mPageNo, mPageSize, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPageNo > 1) mPageNo--;
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("searchEditPhone", response + "");
                        // A page-1 reply with a non-200 code leaves mPageNo at 1, and every reply
                        // still reaches the view.
                        if (!"200".equals(response.getCode()) && mPageNo > 1) mPageNo--;
                        mView.showGetPhoneListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
