/*
 * Loads the paged list of applications the user has submitted, either leave requests or clock-in
 * applications, chosen by the from value given at construction. A first query saves the token and
 * type and resets to page 1, and loadMore reuses them with the next page. Requests run on the io
 * scheduler, and replies or errors reach the view on the main thread. Every subscription is held
 * in one composite that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.MineCommitApplyRecordContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我已提交记录
 */
public class MineCommitApplyRecordPresenter implements MineCommitApplyRecordContract.Presenter {

    private MineModel mModel;
    private MineCommitApplyRecordContract.View mView;
    private CompositeSubscription mSubscriptions;
    private int mPage = 1;
    private int mPagrSize = 10;
    private String mToken;
    private String mFrom;
    private int mType;
    /**
     * from must be non-null, because both load paths call equals on it; a value other than
     * "from_leave" or "from_clock" makes no request.
     */
    public MineCommitApplyRecordPresenter(MineCommitApplyRecordContract.View view,String from) {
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
        // clear cancels pending requests yet keeps the composite open for new ones.
        mSubscriptions.clear();
    }
    /**
     * Resets paging, so a new query always starts from page 1 however far loadMore went before.
     */
    @Override
    public void getGetMineCommitRecordList(String token, int type) {
        mToken = token;
        mPage = 1;
        mType = type;
        if (mFrom.equals("from_leave")){
            loadMineCommitLeaaveRecordList();
        }
        if (mFrom.equals("from_clock")){
            loadApplyLockInRecordList();
        }
    }
    @Override
    public void loadMore() {
        // Advances the page before loading, so the next request asks for it; with no prior query
        // the saved token is still null.
        mPage++;
        if (mFrom.equals("from_leave")){
            loadMineCommitLeaaveRecordList();
        }
        if (mFrom.equals("from_clock")){
            loadApplyLockInRecordList();
        }
    }

    //加载“我已提交”的请假记录
    private void loadMineCommitLeaaveRecordList() {
        // Leave records send only the token and paging, so mType plays no part on this path.
        Subscription subscription = mModel.getGetMineCommitRecordList(mToken,mPage,mPagrSize)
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
                        mView.showGetRecordListRecordView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
    //加载“我已提交”的打卡申请记录
    private void loadApplyLockInRecordList() {
        // Clock-in records also pass the type saved by the last query.
        Subscription subscription = mModel.getGetApplyLockInRecordList(mToken,mType,mPage,mPagrSize)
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
                        mView.showGetRecordListRecordView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
