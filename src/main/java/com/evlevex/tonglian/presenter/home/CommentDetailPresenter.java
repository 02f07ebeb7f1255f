/*
 * Loads a paged comment list for one item and sends or deletes comments, reporting each outcome to
 * the view. The public getCommentList(token, id) stores the token and id and resets to page 1, and
 * loadMore advances the page. Both then call the private getCommentList, which builds its request
 * map from those fields. sendComment and deleteComment are one-shot requests that leave the paging
 * state alone. Every request runs on the IO scheduler, answers on the main thread, and is tracked
 * in mSubscriptions so unSubscribe can cancel it.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.CommentDetailContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommentDetailPresenter implements CommentDetailContract.Presenter {

    private MineModel mModel;
    private CommentDetailContract.View mView;
    private CompositeSubscription mSubscriptions;

    /**
     * Fixed number of comments per page, sent as page_size with every list request.
     */
    private int mPageSize = 15;
    /**
     * Current page, starting at 1; only getCommentList(token, id) resets it and only loadMore
     * raises it.
     */
    private int mPageNo = 1;
    /**
     * mToken and mId are stored by the public getCommentList so that loadMore can repeat the same
     * query; before that call they hold null and 0.
     */
    private String mToken;
    private int mId;

    public CommentDetailPresenter(CommentDetailContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // Cancels list, send and delete requests alike, so results of cancelled requests are not
        // delivered to the view.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void sendComment(Map<String,Object> map) {
        // The caller's map goes to the model as given; no token or paging fields are added here.
        Subscription sub = mModel.sendComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showSendCommentResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }

    @Override
    public void getCommentList(String token, int id) {
        mToken = token;
        mId = id;
        // Going back to page 1 makes this a fresh load, so the view gets the first page even after
        // earlier loadMore calls.
        mPageNo = 1;
        getCommentList();
    }

    @Override
    public void loadMore() {
        // The page is raised before the request is built, so the request asks for the page after
        // the last one requested.
        mPageNo ++;
        getCommentList();
    }

    private void getCommentList() {
        Subscription sub = mModel.getMoreCommentList(getRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showCommentListResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }

    @Override
    public void deleteComment(int id, int type, String token) {
        Subscription sub = mModel.deleteComment(id, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showDeleteCommentResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }

    /**
     * A new map is built for each request from the current field values. Example: after
     * getCommentList(token, 7) and two loadMore calls, the map holds id 7, page_no 3 and page_size
     * 15.
     */
    private Map<String,Object> getRequestMap() {
        Map<String,Object> map = new HashMap<>();
        map.put("AuthToken",mToken);
        map.put("id",mId);
        map.put("page_no",mPageNo);
        map.put("page_size",mPageSize);
        return map;
    }
}
