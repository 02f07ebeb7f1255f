/*
 * Loads several feed lists, a tab list and a notify list from HomeModel and sends each result to
 * the view. Four paged lists (the plain feed list, the gonggao list, the gonggao search and the
 * notify list) share one set of fields. A fresh-load method stores its arguments and resets mPage
 * to 1, and the matching loadMore method raises mPage and repeats the private request with
 * whatever the fields hold. All four deliver through showFeedListGetResultView, so the view is not
 * told which list a page came from. Every request runs on the IO scheduler, reports on the main
 * thread, and is tracked in mSubscriptions for unSubscribe.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.FeedListContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FeedListPresenter implements FeedListContract.Presenter {

    private FeedListContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * mType, mPage and mToken are shared by the paged lists. mKeyword is set only by the search
     * load, and mStatus only by the gonggao and search loads.
     */
    private int mType;
    /**
     * Starts at 0, so a loadMore call made before any fresh load asks for page 1.
     */
    private int mPage;
    private String mKeyword;
    private String mStatus;
    private String mToken;
    /**
     * Every paged list asks for 15 items per page.
     */
    private int mPageSize = 15;

    public FeedListPresenter(FeedListContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // Cancels every tracked request, including the tab list request.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getFeedList(int type, String token) {
        mType = type;
        mToken = token;
        mPage = 1;
        // mStatus and mKeyword keep any values from earlier gonggao or search loads, but the plain
        // feed request does not send them.
        getFeedListFromServer();
    }

    @Override
    public void loadMoreFeedList() {
        // Each loadMore must follow its own list's fresh load. Example: loadMoreFeedList after
        // getGonggaoList requests feed page 2 with the gonggao list's type.
        mPage ++;
        getFeedListFromServer();
    }

    private void getFeedListFromServer() {
        // This HomeModel.getFeedList call takes page, page size, type and token; getGongGaoList
        // uses the overload that also takes the status.
        Subscription sub = mModel.getFeedList(mPage , mPageSize , mType ,mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<Feed>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw e.getMessage() is logged next to the NetErrorUtils result, and
                        // only the latter reaches the view.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<Feed>> response) {
                        LogUtils.e("success-message",""+response);
                        mView.showFeedListGetResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }

    @Override
    public void getGonggaoList(int type, String list_status, String token) {
        mType = type;
        mStatus = list_status;
        mToken = token;
        mPage = 1;
        // Stores the type, status and token, then starts at page 1; mKeyword is left over from any
        // earlier search.
        getGongGaoList();
    }

    @Override
    public void loadMoreGonggao() {
        // Example: getGonggaoList(3, status, token) followed by loadMoreGonggao asks for page 2 of
        // type 3 with the same status and token.
        mPage ++;
        getGongGaoList();
    }

    private void getGongGaoList() {
        Subscription sub = mModel.getFeedList(mPage , mPageSize , mType ,mStatus, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<Feed>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<Feed>> response) {
                        LogUtils.e("success-message",""+response);
                        mView.showFeedListGetResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }

    @Override
    public void getGonggaoSearchList(String keyword, int type, String token, String list_status) {
        mType = type;
        mKeyword = keyword;
        mPage = 1;
        mStatus = list_status;
        // Sets every field the search request reads apart from the constant page size, so the
        // first search page does not depend on earlier loads.
        mToken = token;
        loadSearchList();
    }

    @Override
    public void loadMoreGonggaoSearch() {
        mPage ++;
        loadSearchList();
    }

    private void loadSearchList() {
        Subscription sub = mModel.loadGonggaoSearchList(mPage , mPageSize , mType ,mKeyword, mStatus, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<Feed>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<Feed>> response) {
                        LogUtils.e("success-message",""+response);
                        mView.showFeedListGetResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }

    @Override
    public void getTabList() {
        // The tab list is not paged and reads no stored fields; its result goes to
        // showGetTabListResultView instead of the shared list callback.
        Subscription sub = mModel.getTabList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success-message",""+response);
                        mView.showGetTabListResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }

    @Override
    public void getNotifyList(String token) {
        // Stores only the token and page, because the notify request sends no type, status or
        // keyword.
        mToken = token;
        mPage = 1;
        getNotifyListFromServer();
    }

    @Override
    public void loadMoreNotifyList() {
        // Raises the shared page counter. Example: getNotifyList(token) followed by
        // loadMoreNotifyList requests page 2 with 15 items.
        mPage ++;
        getNotifyListFromServer();
    }

    private void getNotifyListFromServer() {
        Subscription sub = mModel.getNotifyListFromServer(mPage , mPageSize ,  mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<Feed>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<Feed>> response) {
                        LogUtils.e("success-message",""+response);
                        mView.showFeedListGetResultView(response);
                    }
                });
        mSubscriptions.add(sub);
    }
}
