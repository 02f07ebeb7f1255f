/*
 * Loads pages of pushed-member records through MineModel on an IO thread and hands each response
 * to the view on the main thread. getMemberPushList must run first, because it stores the user id
 * and token and resets to page 1. getMoreMemberPushList then steps the page number forward. A
 * failed or non-"200" later page steps mPageNo back, so the next load-more asks for that page
 * again.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MemberPushListPresenter implements MemberPushListContract.Presenter {
    MemberPushListContract.View mView;
    MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * A single map is reused for every request, and each load overwrites the paging and user keys
     * in it.
     */
    private Map<String, Object> requestMap;

    /**
     * The page number is 1-based, and each request asks for 10 rows.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private int mUserId;
    private String mAuthToken;


    public MemberPushListPresenter(MemberPushListContract.View view) {
        mModel = MineModel.getInstance();
        mView = view;
        mSubscriptions = new CompositeSubscription();
        requestMap = new HashMap<>();
    }


    /**
     * 取消订阅
     */
    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    //加载已推送数据
    private void loadVipPushLists() {
        // The page is captured here so that callbacks can tell whether mPageNo has moved on since
        // this request was sent.
        final int requestedPage = mPageNo;
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", mPageSize);
        if (!StringUtils.isEmpty(mAuthToken)) {
            requestMap.put("AuthToken", mAuthToken);
        }
        requestMap.put("push_user_id", mUserId);

        Subscription subscription = mModel.pushUserMessage(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged, a failed later page is stepped back, and the view is told.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // The page is stepped back only when a later page failed and no refresh or
                        // newer load changed mPageNo meanwhile. For example, if page 3 fails,
                        // mPageNo returns to 2, and the next load-more asks for page 3 again.
                        if (requestedPage > 1 && mPageNo == requestedPage) {
                            mPageNo = requestedPage - 1;
                        }
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse pushListData) {
                        LogUtils.e("success", "" + pushListData);
                        // Any response whose code is not "200" is treated like a failure for
                        // paging, but it is still passed to the view.
                        if (!"200".equals(pushListData.getCode()) && requestedPage > 1 && mPageNo == requestedPage) {
                            mPageNo = requestedPage - 1;
                        }
                        mView.showPushListView(pushListData);
                    }
                });
        // Tracking the subscription lets unSubscribe cancel requests still in flight, so their
        // callbacks do not reach a view that is gone.
        mSubscriptions.add(subscription);

    }


    @Override
    public void getMemberPushList(int userId, String authToken) {
        mUserId = userId;
        mAuthToken = authToken;
        mPageNo = 1;
        loadVipPushLists();
    }

    @Override
    public void getMoreMemberPushList() {
        // The page is incremented before the load, and the callbacks undo this step if the load
        // fails.
        mPageNo++;
        loadVipPushLists();
    }
}
