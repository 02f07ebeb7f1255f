/*
 * Loads the paged list of company recommendation records for one client, 15 per page.
 * getRecommendRecords remembers the client and resets to page 1, loadMore moves to the next page,
 * and both go through loadDates, which builds the request map and delivers each response or error
 * to the view on the main thread. A page that fails or returns a code other than "200" is rolled
 * back so the next loadMore asks for it again.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.RecommendCompanyRecordContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 说明：推荐公司记录
 */
public class RecommendCompanyRecordPresenter implements RecommendCompanyRecordContract.Presenter{

    private RecommendCompanyRecordContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    private int mClientId;
    private int mPageNo;
    /**
     * Sent as page_size on every request.
     */
    private int mPageSize = 15;

    public RecommendCompanyRecordPresenter(RecommendCompanyRecordContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getRecommendRecords(int clientId) {
        mClientId = clientId;
        mPageNo = 1;
        loadDates();
    }

    @Override
    public void loadMore() {
        // Without a prior getRecommendRecords, mClientId is still 0 and the default page 0 becomes
        // page 1.
        mPageNo++;
        loadDates();
    }

    private void loadDates(){

        // Captures the page this request asks for, so the callbacks can tell whether a later call
        // has changed mPageNo since.
        final int pageNo = mPageNo;
        Map<String, Object> map = new HashMap();
        map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        map.put("user_id", mClientId);
        map.put("page_no", mPageNo);
        map.put("page_size", mPageSize);

        Subscription rxSubscription = mModel.getRecommendCompanyRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only if no newer request moved the page: loadMore raises 2 to
                        // 3, page 3 fails, mPageNo returns to 2 and the next loadMore asks for 3
                        // again; had a refresh reset it to 1 meanwhile, it is left alone.
                        if (mPageNo == pageNo) {
                            mPageNo--;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                       mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse listResponse) {
                        LogUtils.e("clientResponse", listResponse + "");
                        // A non-"200" code counts as a failure for paging, but the response still
                        // reaches the view.
                        if (!listResponse.getCode().equals("200") && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showResultView(listResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void subscribe() {

    }
}
