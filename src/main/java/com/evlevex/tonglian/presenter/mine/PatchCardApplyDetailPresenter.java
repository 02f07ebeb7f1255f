/*
 * Drives a detail screen for a request record: it loads the record, revokes it, records a
 * refuse-or-agree review, posts a comment and fetches the first checked record of the current
 * user. Every call takes a model Observable, runs it on an IO thread, delivers the result on the
 * Android main thread and hands it to the matching show method of the view. Any error goes to
 * showNetErrorView with the text NetErrorUtils derives from it. The from string given at
 * construction chooses between leave and clock variants in revoke, refuseOrAgree and the
 * record-list call. Each subscription is kept in one CompositeSubscription so unSubscribe can drop
 * pending callbacks when the view goes away.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.PatchCardApplyDetailContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PatchCardApplyDetailPresenter implements PatchCardApplyDetailContract.Presenter {

    private PatchCardApplyDetailContract.View mView;
    private MineModel mModel;
    /**
     * Holds every request started here; unSubscribe clears it so no callback reaches a view that
     * is gone.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Origin tag compared against "from_leave" and "from_clock"; it is set once in the
     * constructor, so one presenter instance serves only one kind of record.
     */
    private String mFrom;

    public PatchCardApplyDetailPresenter(PatchCardApplyDetailContract.View view, String from) {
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
        // clear() unsubscribes every held request but, unlike unsubscribe(), leaves the composite
        // usable, so requests made after this are still tracked.
        mSubscriptions.clear();
    }

    @Override
    public void getDetail(int id, String token) {
        // subscribeOn moves the network call to the IO scheduler and observeOn brings onNext and
        // onError back to the main thread, where the view may be touched; the other requests in
        // this class follow the same pattern.
        Subscription subscription = mModel.getLeaveDetail(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        // The error is turned into display text once for the log and once for the
                        // view; the "" + prefix makes a null result print as "null" instead of
                        // failing.
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The whole response is passed on unchecked; this presenter does not look
                        // at its code.
                        mView.showGetDetailView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void revoke(int id, String token) {
        // The general revoke call is the default; only the "from_clock" origin swaps in
        // revokeClock, so any other origin, "from_leave" included, uses revoke.
        Observable<BaseResponse> revokeApi = mModel.revoke(id, token);
        if (mFrom.equals("from_clock")) {
            revokeApi = mModel.revokeClock(id, token);
        }

        Subscription subscription = revokeApi
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showRevokeResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void refuseOrAgree(int reviewType, int id, String token) {
        // Maps the origin to the type the review request expects: "from_leave" gives 2 and every
        // other origin gives 1, so for example a "from_clock" screen sends type 1.
        int type = 1;
        if (mFrom.equals("from_leave")) {
            type = 2;
        }
        Subscription subscription = mModel.refuseOrAgree(reviewType, type, id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // reviewType is echoed back so the view knows which review action this
                        // result answers.
                        mView.showRefuseOrAgreeResultView(response, reviewType);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void comment(String token, String content, int supplementId) {
        // On success only showCommentResultView is called; nothing here reloads the detail after a
        // comment.
        Subscription subscription = mModel.comment(token, content, supplementId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showCommentResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getGetMineCheckedRecordList(String authToken, int isChecked, int checkType) {
        // Builds the query as a key-value map; a page_no and page_size of 1 ask for just the first
        // record that matches is_checked and check_type.
        Map<String, Object> request = new HashMap<>();
        request.put("AuthToken", authToken);
        request.put("is_checked", isChecked);
        request.put("check_type", checkType);
        request.put("page_no", 1);//默认传1
        request.put("page_size", 1);//默认传1

        Observable<BaseResponse> observable = null;
        // The origin picks the endpoint: "from_leave" reads leave records and "from_clock" reads
        // clock records.
        if (mFrom.equals("from_leave")) {
            observable = mModel.getMineCheckedLeaveRecordList(request);
        } else if (mFrom.equals("from_clock")) {
            observable = mModel.getApplyLockCheckedRecordList(request);
        }

        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other error handlers here, only the derived text is logged,
                        // not the raw exception message.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showGetMineCheckedRecordView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
