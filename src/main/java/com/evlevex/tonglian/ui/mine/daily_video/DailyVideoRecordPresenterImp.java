/*
 * Loads daily video records one page of 10 at a time through MineModel and passes every response
 * or error to the view. mPageCount is the page last asked for: refresh resets it to 1 and
 * load-more increments it. A failed or refused later page rolls it back, so the next load-more
 * asks for the same page again. The district, store and token values are read once at construction
 * and added to every query.
 */
package com.evlevex.tonglian.ui.mine.daily_video;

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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DailyVideoRecordPresenterImp implements DailyVideoRecordContract.DailyVideoRecordPresenter {

    private final MineModel mMineModel;
    private final CompositeSubscription mSubscription;
    private final Map<String, Object> authParams;
    private final DailyVideoRecordContract.DailyVideoRecordView mRecordView;
    private int mPageCount = 1;
    private static final int sPageSize = 10;

    public DailyVideoRecordPresenterImp(Context context, DailyVideoRecordContract.DailyVideoRecordView recordView) {
        mRecordView = recordView;
        mMineModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
        authParams = new HashMap<>();
        authParams.put("district_id", UserInfoUtils.getDistrictId(context));
        authParams.put("store_id", UserInfoUtils.getStoreId(context));
        // requireNonNull throws here if no user token is returned, so the presenter cannot be
        // built without one.
        authParams.put("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(context)));
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void refreshVideoList() {
        mPageCount = 1;
        requestVideoRecordList();
    }

    @Override
    public void loadMoreVideoList() {
        mPageCount++;
        requestVideoRecordList();
    }

    @Override
    public void unSubscribe() {
        mSubscription.clear();
    }

    private void requestVideoRecordList() {
        // The page number is copied so each callback knows which page it asked for, even if
        // mPageCount changes meanwhile.
        final int pageNo = mPageCount;
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("page_no", pageNo);
        queryMap.put("page_size", sPageSize);
        queryMap.putAll(authParams);
        Subscription subscription = mMineModel.dailyVideoRecords(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only for a later page that no newer request has moved past. A
                        // failed page 3 sets mPageCount back to 2, so the next load-more retries
                        // page 3; a refresh started meanwhile has set it to 1 and is left alone.
                        if (pageNo > 1 && mPageCount == pageNo) {
                            mPageCount--;
                        }
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e));
                        mRecordView.showNetErrorView(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        // A reply with a code other than "200" is treated like an error for the
                        // counter, but the view still receives it.
                        if (!"200".equals(response.getCode()) && pageNo > 1 && mPageCount == pageNo) {
                            mPageCount--;
                        }
                        mRecordView.showVideoList(response);
                    }
                });
        // Tracked so unSubscribe can cancel it.
        mSubscription.add(subscription);
    }
}
