/*
 * Pages through a video list filtered by a check flag and sends a check action for a single video,
 * handing each server response to the view on the main thread. getVideoList stores the query and
 * restarts at page 1. loadMore reuses the stored query with the next page number, so getVideoList
 * must run first. Each request runs on the io scheduler, and its Subscription is held in one
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.VideoCheckContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VideoCheckPresenter implements VideoCheckContract.Presenter {
    /**
     * Starts at 1. getVideoList puts it back to 1, and loadMore raises it by one before each
     * further request.
     */
    private int mPageNo = 1; //第x页
    /**
     * Fixed at 10 and sent with every list request.
     */
    private int mPageSize = 10;
    private String mDisrictId;
    private int mStoreId;
    private String mAgentId;
    /**
     * The check flag and token are stored so loadMore can repeat the same query; before the first
     * getVideoList both are null.
     */
    private String mIsCheck;
    private String mToken;

    private VideoCheckContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public VideoCheckPresenter(VideoCheckContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests but, unlike unsubscribe(), leaves the composite usable,
        // so requests started afterwards are still tracked.
        mSubscriptions.clear();;
    }

    @Override
    public void getVideoList(String disrictId, int storeId, String agentId, String isCheck, String token) {
        // A new query always restarts at page 1, whatever page loadMore had reached.
        mPageNo = 1;
        this.mDisrictId = disrictId;
        this.mStoreId = storeId;
        this.mAgentId = agentId;
        this.mIsCheck = isCheck;
        this.mToken = token;

        loadVideoList();
    }

    @Override
    public void loadMore() {
        // Example: after getVideoList the page is 1, so two loadMore calls request pages 2 and 3,
        // each with a size of 10.
        mPageNo++;
        loadVideoList();
    }

    private void loadVideoList() {
        Subscription subscription = mModel.getVideoList(mPageNo, mPageSize, mIsCheck, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", ""+NetErrorUtils.handleThrowable(e));
                        // The "" + prefix turns whatever handleThrowable returns into a String,
                        // and a null becomes "null".
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // First pages and later pages all arrive through this one view call.
                        mView.showListResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void checkVideo(int videoId, String type, String token) {
        Subscription subscription = mModel.checkVideo(videoId, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", ""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // type is handed back with the response so the view can tell which
                        // value was sent.
                        mView.showCheckResult(response,type);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
