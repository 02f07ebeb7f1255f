/*
 * Loads a paged list of follow-up records across second-hand listings, filtered by a time range
 * and optional name/phone and search text. Both entry methods store the filters and token in
 * fields and set the page. loadMore advances the page and reuses the stored filters.
 * setRequestParams turns the fields into a request map and commitSearch sends it. The page number
 * in effect when a request is sent is passed back with its response, so the view can tell a first
 * page from an appended one.
 */
package com.evlevex.tonglian.presenter.secondary_house;

import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseFollowContract;
import com.evlevex.tonglian.model.data.SecondaryHouseModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SecondaryHouseFollowPresenter implements SecondaryHouseFollowContract.Presenter {

    private SecondaryHouseFollowContract.View mView;
    private SecondaryHouseModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Current page. It starts at 0 until a request method sets it, so a loadMore before any search
     * asks for page 1 with default times and a null token.
     */
    private int pageNo;
    /**
     * Fixed page size sent with every request.
     */
    private int mPageSize = 10;
    private long mStarTime, mEndTime;
    private String mNameOrPhone, mSearchContent;
    private String mToken;

    public SecondaryHouseFollowPresenter(SecondaryHouseFollowContract.View view) {
        mView = view;
        mModel =SecondaryHouseModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    //首次请求
    @Override
    public void getSecondaryHouseFollowList(long start_time, long end_time, String name_or_phone, String search_content,
                                            String token) {
        // Filters are stored so that loadMore, which takes no arguments, can rebuild the same
        // query.
        mStarTime = start_time;
        mEndTime = end_time;
        mNameOrPhone = name_or_phone;
        mSearchContent = search_content;
        mToken = token;

        // A fresh query always starts at page 1.
        pageNo =1;
        setRequestParams();
    }

    //筛选请求和首次请求共用一个方法
    @Override
    public void getCacheFilterClientFollowList(long start_time, long end_time, String name_or_phone, String search_content,
                                               String token, int pageNo) {
        mStarTime = start_time;
        mEndTime = end_time;
        mNameOrPhone = name_or_phone;
        mSearchContent = search_content;
        mToken = token;
        // The caller picks the page here. This lets a screen restore cached filters at the page it
        // had reached, instead of starting at 1.
        this.pageNo =pageNo;
        setRequestParams();

    }

    /**
     * Builds the map from the stored fields. It reads them at call time, so it must run after they
     * have been set.
     */
    private void setRequestParams(){
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("start_time", mStarTime);
        jsonParams.put("end_time", mEndTime);
        // Blank name/phone or search text is left out of the map entirely, not sent as an empty
        // value. The two times, token, page and size are always included.
        if (!StringUtils.isEmpty(mNameOrPhone)) {
            jsonParams.put("name_or_phone", mNameOrPhone);
        }
        if (!StringUtils.isEmpty(mSearchContent)) {
            jsonParams.put("search_content", mSearchContent);
        }
        jsonParams.put("AuthToken", mToken);
        jsonParams.put("pageNo", pageNo);
        jsonParams.put("pageSize", mPageSize);
        commitSearch(jsonParams);
    }

    //加载跟多时候
    @Override
    public void loadMore() {
        // For example, after a first request at page 1, loadMore sends pageNo 2 with the same
        // filters.
        ++pageNo;
        setRequestParams();
    }

    private void commitSearch(Map<String, Object> jsonParams){
        // pageNo is copied when the request is sent. If loadMore runs again before this response
        // arrives, the view still receives the page this response belongs to.
        final int requestPageNo = pageNo;
        Subscription subscription = mModel.getHouseGenjinAllList(jsonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A success passes the raw response with its page number. Failures only
                        // reach the view, with no log call as in the other presenters.
                        mView.showSecondaryHouseFollowResultView(response, requestPageNo);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
