/*
 * Loads the user's invite records page by page and fetches an invite QR code, both through
 * MineModel. getInviteRecordList stores the token and restarts at page 1. loadMoreInviteRecordList
 * then asks for the next page with that stored token, so it must come after a first
 * getInviteRecordList call. Both kinds of result, and any network error turned into text, reach
 * the view on the main thread, and every request is kept in a composite subscription that
 * unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.InviteFriendContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.InviteFriendBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.InviteQRBean;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InviteFriendPresenter implements InviteFriendContract.Presenter {


    /**
     * Token from the last getInviteRecordList call, reused by each following page request.
     */
    private String mToken;
    /**
     * Page to request next: 1 after a fresh load, raised by one for each loadMore.
     */
    private int mPage = 1;
    /**
     * Fixed page size of 10, sent with each record request.
     */
    private int mPagrSize = 10;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private InviteFriendContract.View mView;

    public InviteFriendPresenter(InviteFriendContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getInviteRecordList(String token) {
        mToken = token;
        // Resetting to page 1 makes a fresh load start over rather than continue; for example,
        // after pages 1 to 3 were loaded, the next call asks for page 1 again.
        mPage = 1;
        getInviteRecordListFromServer();
    }

    @Override
    public void loadMoreInviteRecordList() {
        // The page moves forward before the request is sent, so after a first load the calls ask
        // for pages 2, 3 and so on.
        mPage++;
        getInviteRecordListFromServer();
    }

    @Override
    public void getInviteQR(String token, String referrerSource) {
        // Independent of the paging state: the token and referrer source are passed straight
        // through to the model.
        Subscription subscription = mModel.getInviteQR(token, referrerSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<InviteQRBean>> () {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<InviteQRBean> valueBean) {
                        LogUtils.e("success", "" + valueBean);
                        mView.showGetInviteQRResult(valueBean);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void getInviteRecordListFromServer() {
        // Reads mToken, mPage and mPagrSize at call time, so the values last set by the public
        // methods decide what is requested.
        Subscription subscription = mModel.getInviteRecordList(mToken, mPage, mPagrSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<InviteFriendBean>>> () {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<InviteFriendBean>> response) {
                        LogUtils.e("success", "" + response);
                        mView.showGetInviteRecordListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
