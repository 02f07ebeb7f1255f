/*
 * Fetches banner records page by page through MineModel and passes each response, or an error
 * message, to the view. The agent id and token are read once when the presenter is built and
 * copied into every request along with page_no and page_size. refreshBannerList goes back to page
 * 1 and loadMoreBannerList moves one page ahead. Both go through requestBannerRecordList, which
 * runs the call on the IO scheduler and delivers the result on the main thread.
 */
package com.evlevex.tonglian.ui.mine.banner;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerRecordPresenterImp implements BannerRecordContract.Presenter {
    private final BannerRecordContract.View mBannerView;
    private final CompositeSubscription mSubscription;
    private final MineModel mMineModel;
    /**
     * Objects.requireNonNull throws NullPointerException here if the id or token is null, so
     * construction fails before any request is sent.
     */
    private final Map<String, Object> authParams;

    /**
     * Page number of the most recent request; starts at 1.
     */
    private int mPageCount = 1;
    /**
     * The activity treats a page of at least this many records as a sign that more may follow.
     */
    private static final int sPageSize = 10;

    public BannerRecordPresenterImp(Context context, BannerRecordContract.View view) {
        mBannerView = view;
        mMineModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
        authParams = new HashMap<>();
        authParams.put("commit_agent_id", Objects.requireNonNull(UserInfoUtils.getAgentId(context)));
        authParams.put("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(context)));
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every pending request but leaves the container usable for later
        // requests.
        mSubscription.clear();
    }

    @Override
    public void refreshBannerList() {
        mPageCount = 1;
        requestBannerRecordList();
    }

    @Override
    public void loadMoreBannerList() {
        // Moved forward before the request, so a scroll after page 1 asks for page 2.
        mPageCount = mPageCount + 1;
        requestBannerRecordList();
    }

    private void requestBannerRecordList() {

        // A new map per request, so page values never get written into the shared authParams.
        Map<String, Object> map = new HashMap<>();
        map.putAll(authParams);
        map.put("page_no", mPageCount);
        map.put("page_size", sPageSize);

        // Added to mSubscription so unSubscribe can cancel it.
        mSubscription.add(mMineModel.bannerRecords(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e));
                        mBannerView.showNetErrorView(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        mBannerView.showBannerList(baseResponse);
                    }
                }));
    }
}
