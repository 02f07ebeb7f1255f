/*
 * Drives the square detail screen. Through MineModel it loads one square, pages through its
 * comments, and sends, pins and deletes comments; through HomeModel it fetches a commenter's chat
 * id. Each request runs on the IO scheduler, reports back to the view on the main thread, and is
 * kept in one CompositeSubscription that unSubscribe clears. Comment paging shares mToken, mId and
 * mPageNo: getCommentList(token, id) must run first to set them and restart at page 1, after which
 * loadMore advances the page and reuses them.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.SquareDetailContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.SquareCommentListBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SquareDetailPresenter implements SquareDetailContract.Presenter {

    private SquareDetailContract.View mView;

    private MineModel mModel;

    private CompositeSubscription mSubscriptions;

    /**
     * Fixed page size, sent as page_size with every comment-list request.
     */
    private int mPageSize = 15;
    private int mPageNo = 1;
    /**
     * mToken and mId are set only by getCommentList(token, id). Until then they are null and 0,
     * and a loadMore would send those values.
     */
    private String mToken;
    private int mId;

    public SquareDetailPresenter(SquareDetailContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getSquareDetail(String token, int squareId) {
        // The result goes to showSquareDetailResultView and thrown errors go to showNetErrorView;
        // no presenter field changes.
        Subscription subscription = mModel.getSquareDetail(token, squareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showSquareDetailResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void sendComment(Map<String, Object> params) {
        // The params map is passed to the model exactly as the caller built it; this presenter
        // adds no keys.
        Subscription subscription = mModel.sendComment(params)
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
                        mView.showSendCommentResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getCommentList(String token, int id) {
        // Storing the token and id here lets loadMore repeat the same query with only the page
        // changed.
        mToken = token;
        mId = id;
        // Resetting to 1 makes this a fresh first page even after earlier loadMore calls, for
        // example going from page 4 back to page 1.
        mPageNo = 1;
        getCommentList();
    }

    @Override
    public void loadMore() {
        // Increment first, then reuse the stored fields. After getCommentList(token, 7) sent page
        // 1, the first loadMore sends square_id 7 with page_no 2, and the next one sends page_no
        // 3.
        mPageNo++;
        getCommentList();
    }

    @Override
    public void topComment(int sort,int topId, String token) {
        // topId is passed to the model exactly as given.
        Subscription subscription = mModel.topComment(sort,topId,token)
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
                        mView.showTopCommentResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void deleteComment(int commentId, int type, String token) {
        // type is forwarded to the model unchanged, together with the comment id; the response
        // goes to showDeleteCommentResultView.
        Subscription subscription = mModel.deleteComment(commentId, type,  token)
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
                        mView.showDeleteCommentResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Builds its request from the fields at call time, so both entry points must set mToken, mId
     * and mPageNo before calling it.
     */
    private void getCommentList() {
        Subscription subscription = mModel.getCommentList(getRequestMap())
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
                        // First pages and later pages both reach this one view method, with no
                        // flag telling them apart.
                        mView.showCommentListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private Map<String, Object> getRequestMap() {
        // A new map is built on each call. Example: mToken "t", mId 7 and mPageNo 2 give
        // AuthToken=t, square_id=7, page_no=2 and page_size=15.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("AuthToken", mToken);
        requestMap.put("square_id", mId);
        requestMap.put("page_no", mPageNo);
        requestMap.put("page_size", mPageSize);
        return requestMap;
    }

    /**
     * 获取用户的chat id
     */
    @Override
    public void getUserChatId(final SquareCommentListBean.DataBean bean, String source, int isSelf) {

        // Uses the HomeModel singleton instead of mModel. The agent id is turned into a String
        // with String.valueOf, and bean is captured so the matching list item can be handed back
        // together with the response.
        Subscription subscription = HomeModel.getInstance().getUserChatId(String.valueOf(bean.getAgent_id()), bean.getPhone(), source,isSelf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        // Errors here go to showGetUserChatIdErrorView, not to the
                        // showNetErrorView used by every other request in this class.
                        mView.showGetUserChatIdErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("register_result", response + "");

                        // A null response is only logged, and the view is not called at all for
                        // that request.
                        if (response != null) {
                            mView.showGetUserChatIdResultView(response, bean);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }
}
