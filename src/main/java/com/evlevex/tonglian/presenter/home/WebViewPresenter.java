/*
 * Fetches a feed's details by id and token through ClientModel on an IO thread and hands the
 * response to the view on the main thread. The request subscription is kept in a
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.contract.home.WebViewContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.microbean.FeedDetails;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WebViewPresenter implements WebViewContract.Presenter {

    private WebViewContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    public WebViewPresenter(WebViewContract.View view) {
        this.mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear cancels a pending feed request but leaves the composite usable, so getFeedInfo can
        // still be called afterwards.
        mSubscriptions.clear();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void getFeedInfo(String feedId, String token) {
        Subscription s = mModel.getFeedInfo(feedId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<FeedDetails>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<FeedDetails> feedDetailsBaseResponse) {
                        LogUtils.e("feedInfo",""+feedDetailsBaseResponse);
                        // The whole BaseResponse goes to the view, which reads the FeedDetails
                        // payload from it.
                        mView.showFeedInfoGetResultView(feedDetailsBaseResponse);
                    }
                });
        mSubscriptions.add(s);
    }
}
