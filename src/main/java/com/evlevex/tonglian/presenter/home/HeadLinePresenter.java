/*
 * Loads headline news from HeadLineModel: a top item and a paged headline list. subscribe resets
 * to page 1 and starts both requests together, while loadMoreHeadLineList raises the page and
 * fetches only the list. The list callback compares the page with the response total to tell the
 * view whether more pages follow. The top item has its own success and error views. Requests are
 * tracked in mSubscriptions so unSubscribe can cancel them.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.HeadLineContract;
import com.evlevex.tonglian.model.data.HeadLineModel;
import com.evlevex.tonglian.model.entity.HeadLine;
import com.evlevex.tonglian.model.entity.HeadLineResponse;
import com.evlevex.tonglian.model.entity.HeadLineTopNewsResponse;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HeadLinePresenter implements HeadLineContract.Presenter {

    private HeadLineContract.View mView;
    private HeadLineModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * Current list page, set to 1 by subscribe and raised by loadMoreHeadLineList; the list
     * callback also reads it to decide whether more pages follow.
     */
    private int mPage;

    public HeadLinePresenter(HeadLineContract.View view) {
        mView = view;
        mModel = HeadLineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
        mPage = 1;
        // The two requests run independently on the IO scheduler, so either result may reach the
        // view first.
        loadTopHeadLine();
        loadHeadLineList();
    }

    @Override
    public void loadMoreHeadLineList() {
        mPage ++;
        loadHeadLineList();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    private void loadHeadLineList() {
        Subscription headLineSub = mModel.getHeadLineList(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HeadLineResponse<List<HeadLine>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(HeadLineResponse<List<HeadLine>> response) {
                        LogUtils.e("headline-list",""+response);
                        // A status of 0 counts as success. A response with any other status shows
                        // response.getMsg() through the error view, and a null response shows
                        // nothing.
                        if(response != null && response.getStatus() == 0) {
                            // The second argument tells the view whether more pages exist.
                            // Example: page 2 with total 5 gives true; page 5 with total 5 gives
                            // false.
                            if(mPage < response.getTotal()) {
                                mView.showHeadLineListView(response.getData(), true);

                            } else {
                                mView.showHeadLineListView(response.getData(), false);
                            }
                        } else if(response != null){
                            mView.showHeadLineErrorView(response.getMsg(),false);
                        }

                    }
                });
        mSubscriptions.add(headLineSub);
    }

    private void loadTopHeadLine() {
        Subscription sub = mModel.getTopHeadLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HeadLineTopNewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        // Top-item failures go to a separate error view and are passed without the
                        // "" conversion used for list errors.
                        mView.showGetTopHeadLineErrorView(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(HeadLineTopNewsResponse response) {
                        LogUtils.e("headline-topnews",""+response);
                        mView.showTopHeadLineView(response);
                    }
                });
        mSubscriptions.add(sub);
    }
}
