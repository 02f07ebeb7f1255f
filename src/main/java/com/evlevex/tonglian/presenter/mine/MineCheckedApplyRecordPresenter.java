/*
 * Loads the paged list of records the user has already approved. The records are either leave
 * requests or clock-in applications, chosen by the from value fixed at construction.
 * getGetMineCheckedRecordList stores the token and filters and resets to page 1, while loadMore
 * only advances the page, so loadMore relies on state from an earlier query. Both build the same
 * parameter map through getRequestParams, request on the io scheduler and hand replies or errors
 * to the view on the main thread. Every subscription is kept in one composite that unSubscribe
 * clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.MineCheckedApplyRecordContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我已审批记录
 */
public class MineCheckedApplyRecordPresenter implements MineCheckedApplyRecordContract.Presenter {

    private MineModel mModel;
    private MineCheckedApplyRecordContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Current page, starting at 1; each new query resets it and loadMore increments it, and it is
     * sent as page_no.
     */
    private int mPage = 1;
    private int mPagrSize = 10;
    private String mToken;
    private String mFrom;
    private int mType;
    private int mCheckLevel;
    private int mSiteId;
    /**
     * from is compared with equals later, so it must not be null; only "from_leave" and
     * "from_clock" lead to a request, and any other value makes none.
     */
    public MineCheckedApplyRecordPresenter(MineCheckedApplyRecordContract.View view, String from) {
        mView = view;
        mFrom = from;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every pending request but leaves the composite usable, so later
        // queries can still be added to it.
        mSubscriptions.clear();
    }

    @Override
    public void getGetMineCheckedRecordList(String token, int type,int checkLevel,int siteId) {
        mToken = token;
        mPage = 1;
        mType = type;
        mCheckLevel = checkLevel;
        mSiteId = siteId;

        if (mFrom.equals("from_leave")){
            loadMineCheckedLeaaveRecordList();
        }
        if (mFrom.equals("from_clock")){
            loadApplyLockInRecordList();
        }
    }
    @Override
    public void loadMore() {
        // The page is advanced before the request, so the map built next carries the new number;
        // for example, after a first load at page 1, one call asks for page_no 2 with the same
        // token and filters.
        mPage++;
        if (mFrom.equals("from_leave")){
            loadMineCheckedLeaaveRecordList();
        }
        if (mFrom.equals("from_clock")){
            loadApplyLockInRecordList();
        }
    }

    //加载“我已审批”的请假记录
    private void loadMineCheckedLeaaveRecordList() {
        Subscription subscription = mModel.getMineCheckedLeaveRecordList(getRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showGetMineCheckedRecordView(response);
                    }
                });
        // Registering the subscription lets unSubscribe cancel it if the screen goes away before
        // the reply arrives.
        mSubscriptions.add(subscription);
    }

    /**
     * Builds the query from the saved state: mType is sent as is_checked and mCheckLevel as
     * check_type, and page_size is fixed at 10.
     */
    private Map<String,Object> getRequestParams(){
        Map<String,Object> map = new HashMap<>();
        map.put("site_id",mSiteId);
        map.put("AuthToken",mToken);
        map.put("is_checked",mType);
        map.put("check_type",mCheckLevel);
        map.put("page_no",mPage);
        map.put("page_size",mPagrSize);
        return map;
    }
    //加载“我已审批”的打卡申请记录
    private void loadApplyLockInRecordList() {
        Subscription subscription = mModel.getApplyLockCheckedRecordList(getRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showGetMineCheckedRecordView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
