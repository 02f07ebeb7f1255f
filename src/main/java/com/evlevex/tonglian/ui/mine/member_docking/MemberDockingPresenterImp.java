/*
 * Loads pages of member docking records and the city site list over the network and passes each
 * raw response to the view. Refresh and load-more set the page counter, then share one request
 * path that runs on the IO scheduler and delivers on the main thread. Each request captures its
 * page number, so a failed later page can step the counter back. All subscriptions go into one
 * composite that unSubscribe clears.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MemberDockingPresenterImp implements MemberDockingContract.DockingPresenter {

    /**
     * Sent as pageSize with every docking request.
     */
    private static final int sPageSize = 10;
    /**
     * One-based page number of the most recently requested docking page.
     */
    private int mPageCount = 1;

    private final MineModel mMineModel;
    private final MemberDockingContract.DockingView mDockingView;
    private final CompositeSubscription mSubscription;

    public MemberDockingPresenterImp(MemberDockingContract.DockingView dockingView) {
        mDockingView = dockingView;
        mMineModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void refreshDockingList(String authToken, int siteId) {
        mPageCount = 1;
        requestDockingList(authToken, siteId);
    }

    @Override
    public void loadMoreDockingList(String authToken, int siteId) {
        mPageCount++;
        requestDockingList(authToken,siteId);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes pending requests but leaves the composite usable, so later requests
        // can still be added to it.
        mSubscription.clear();
    }

    private void requestDockingList(String authToken, int siteId) {

        Map<String, Object> params = new HashMap<>();
        params.put("AuthToken", authToken);
        // Snapshot of the page this request asks for; the callbacks compare it with mPageCount,
        // which may have moved on by the time they run.
        final int requestedPage = mPageCount;
        params.put("pageNo", mPageCount);
        params.put("pageSize", sPageSize);
        // A value of 0 leaves site_id out of the request entirely. Otherwise siteId is sent as
        // site_id.
        if (siteId != 0) params.put("site_id", siteId);

        mSubscription.add(mMineModel.memberDocking(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e));
                        // Step back only for a load-more page that is still the latest request.
                        // E.g. page 3 has loaded, load-more asks for 4 and it fails, so the
                        // counter returns to 3 and the next load-more retries 4. A refresh in
                        // between sets the counter to 1, and since 1 differs from 4 nothing is
                        // rolled back.
                        if (requestedPage > 1 && mPageCount == requestedPage) mPageCount--;
                        mDockingView.showNetErrorView(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // The whole response is handed over, and the view checks its code and
                        // decodes its data; a failed later page is only stepped back here.
                        if (!"200".equals(baseResponse.getCode()) && requestedPage > 1 && mPageCount == requestedPage) mPageCount--;
                        mDockingView.showDockingList(baseResponse);
                    }
                }));

    }

    @Override
    public void getCitySiteList(String agentPhone, int siteId) {
        // The stored user token is sent alongside the passed phone.
        Subscription subscribe = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mDockingView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {

                        LogUtils.e("clientResponse", clientResponse + "");
                        mDockingView.showCityResultView(clientResponse);
                    }
                });
        // Kept in the same composite, so unSubscribe also cancels a pending city request.
        mSubscription.add(subscribe);
    }
}
