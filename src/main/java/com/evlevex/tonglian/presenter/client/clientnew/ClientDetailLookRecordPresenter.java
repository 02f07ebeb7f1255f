/*
 * Loads a client's look records page by page, fifteen per request, and hands each BaseResponse to
 * the view. getClientLookRecord saves the client id and token and starts at page 1. loadMore
 * reuses those saved values, so it must come after that call. Requests run on an IO thread,
 * results arrive on the main thread, and unSubscribe drops any pending requests.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailLookRecordContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientDetailLookRecordPresenter implements ClientDetailLookRecordContract.Presenter {

    private ClientDetailLookRecordContract.View mView;
    private int mPageNo;
    private int mPageSize = 15;
    private int mClientId;
    private String mToken;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    public ClientDetailLookRecordPresenter(ClientDetailLookRecordContract.View view) {
        mView = view;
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
    public void getClientLookRecord(String token, int clientId) {
        mPageNo = 1;
        mToken = token;
        mClientId = clientId;
        loadLookRecord();
    }

    private void loadLookRecord() {
        // The captured page lets the callbacks roll mPageNo back only if nothing changed it
        // meanwhile. Example: page 2 fails while mPageNo is still 2, so it becomes 1 and the next
        // loadMore retries page 2.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.loadClientLookRecord(mClientId, mToken, mPageNo, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   if (mPageNo == pageNo) {
                                       mPageNo = pageNo - 1;
                                   }
                                   LogUtils.e("error-message", throwable.getMessage());
                                   LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(throwable));
                                   mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                               }

                               @Override
                               public void onNext(BaseResponse baseResponse) {
                                   LogUtils.e("clientResponse", "" + baseResponse);
                                   // A null response is dropped without calling the view. A code
                                   // other than "200" rolls the page back, but the response is
                                   // still shown.
                                   if(baseResponse != null){
                                       if (!baseResponse.getCode().equals("200") && mPageNo == pageNo) {
                                           mPageNo = pageNo - 1;
                                       }
                                       mView.showClientLookRecordView(baseResponse);
                                   }
                               }
                           });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request and rolled back if the request fails.
        mPageNo ++;
        loadLookRecord();
    }
}
