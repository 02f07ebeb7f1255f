/*
 * Runs a paged client search. loadSearchClient stores the search criteria and fetches page 1,
 * loadMoreSearchClientList fetches the next page with the stored criteria, and each reply goes to
 * showLookClientSearchListView. The tag given at construction chooses the source for every page:
 * "office" routes to OfficeModel, and any other value routes to ClientModel. When a page fails,
 * mPageNo is rolled back so the same page is requested again.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.LookClientSearchContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LookClientSearchPresenter implements LookClientSearchContract.Presenter {

    private LookClientSearchContract.View mView;
    private Context mContext;
    private ClientModel mModel;
    private int mPageNo = 1;
    private int mPageSize = 10;
    private CompositeSubscription mSubscriptions;

    private int mType;
    private String mAgentId;
    private String mSearchKey;
    private String mState;
    /**
     * Set once in the constructor and must not be null, because loadSearchList calls equals on it
     * for every page.
     */
    private String mTagFrom;

    public LookClientSearchPresenter(LookClientSearchContract.View view, Context context, String tagFrom) {
        this.mView = view;
        this.mContext = context;
        this.mTagFrom = tagFrom;
        mModel = ClientModel.getInstance();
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
    public void loadSearchClient(int type, String agentId, String searchKey, String state) {
        // A new search always restarts at page 1 and replaces all the stored criteria.
        mPageNo = 1;
        this.mType = type;
        this.mAgentId = agentId;
        this.mSearchKey = searchKey;
        this.mState = state;
        loadSearchList();
    }

    @Override
    public void loadMoreSearchClientList(String searchKey) {
        // The searchKey argument is not read. The next page is fetched with the key stored by the
        // last loadSearchClient call.
        mPageNo ++;
        loadSearchList();
    }

    private void loadSearchList() {
        // The page number is captured at send time. A late failure rolls mPageNo back only if it
        // is still this value; for example, a failed page 2 leaves it at 1.
        final int pageNo = mPageNo;
        Observable<BaseResponse> observable = mModel
                .getLookClientSearchList(mPageNo, mPageSize,mType, mAgentId, mSearchKey, UserInfoUtils.getUserToken(mContext), mState);
        if (mTagFrom.equals("office")) {
            observable = OfficeModel.getInstance()
                    .getOfficeLookClientSearchList(mPageNo, mPageSize,mType, mAgentId, mSearchKey, UserInfoUtils.getUserToken(mContext), mState);
        }
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        // A code other than "200" rolls the page back just as an error does, but
                        // the reply still reaches the view.
                        if (!"200".equals(baseResponse.getCode()) && mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        mView.showLookClientSearchListView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
