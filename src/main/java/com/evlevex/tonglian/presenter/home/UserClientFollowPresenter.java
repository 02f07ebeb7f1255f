/*
 * Loads paged client follow-up lists, plus agent search and city site lookups, and hands each
 * response to the view on the main thread. The filters of the last list query are kept in fields
 * so loadMore can ask for the next page with the same filters. getClientFollowList starts at page
 * 1, while getCacheFilterClientFollowList resumes at a given page. setRequestParams turns the
 * fields into a request map, and commitSearch picks the endpoint from the constructor's tagFrom
 * and tag and from the brand flag. All requests share one CompositeSubscription that unSubscribe
 * clears.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.UserClientFollowContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserClientFollowPresenter implements UserClientFollowContract.Presenter {

    private UserClientFollowContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * Filters of the last list query; loadMore reuses them, so one of the two list calls must run
     * first, or Java default values are sent.
     */
    private String mAgentId;
    private String mSiteId;
    private long mStarTime;
    private long mEndTime;
    private String mSearchContent;
    private String mToken;
    /**
     * One-based page number; getClientFollowList resets it to 1.
     */
    private int pageNo;
    private int mPageSize = 10;
    /**
     * Only getClientFollowList sets this; getCacheFilterClientFollowList keeps the value from the
     * previous query.
     */
    private boolean mIsBrandGenjin = false;
    private String mTag;
    private String mTagFrom;
    private String mType;

    /**
     * tag and tagFrom must be non-null, since setRequestParams and commitSearch call equals on
     * them.
     */
    public UserClientFollowPresenter(UserClientFollowContract.View currentView, String tag, String tagFrom, String type) {
        this.mView = currentView;
        this.mTag = tag;
        this.mTagFrom = tagFrom;
        this.mType = type;
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getClientFollowList(String agentId, String siteId, long starTime, long endTime, String searchContent, String token, boolean isBrandGenjin) {
        mAgentId = agentId;
        mSiteId = siteId;
        mStarTime = starTime;
        mEndTime = endTime;
        mSearchContent = searchContent;
        mToken = token;
        pageNo = 1;
        mIsBrandGenjin = isBrandGenjin;
        setRequestParams();
    }

    @Override
    public void getCacheFilterClientFollowList(String agentId, String siteId, long starTime, long endTime, String searchContent, String token, int cachePageNo) {
        mAgentId = agentId;
        mSiteId = siteId;
        mStarTime = starTime;
        mEndTime = endTime;
        mSearchContent = searchContent;
        mToken = token;
        // The brand flag is left as it was, so the endpoint chosen by the earlier query is reused.
        pageNo = cachePageNo;
        setRequestParams();
    }

    private void setRequestParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", mStarTime);
        map.put("end_time", mEndTime);
        // search_content is left out entirely when StringUtils.isEmpty reports it empty, instead
        // of being sent blank.
        if (!StringUtils.isEmpty(mSearchContent)) {
            map.put("search_content", mSearchContent);
        }
        map.put("AuthToken", mToken);
        map.put("pageNo", pageNo);
        map.put("pageSize", mPageSize);
        // For tagFrom "office", mAgentId is sent as name_or_phone and no site field is added.
        // Otherwise it goes as agent_id, and mSiteId is sent as site_id when tag is "clientFollow"
        // or as city for any other tag.
        if (mTagFrom.equals("office")) {
            map.put("name_or_phone", mAgentId);
        } else {
            map.put("agent_id", mAgentId);
            if (mTag.equals("clientFollow")) {
                map.put("site_id", mSiteId);
            } else {
                map.put("city", mSiteId);
            }
        }
        commitSearch(map);
    }

    @Override
    public void loadMore() {
        // Moves to the next page using the filters stored by the last list call.
        pageNo++;
        setRequestParams();
    }

    private void commitSearch(Map<String, Object> map) {
        Observable<BaseResponse> observable;
        // Office lists come from OfficeModel keyed by mTag; otherwise the brand flag selects the
        // brand list, and without it HomeModel's follow list keyed by mTag is used.
        if (mTagFrom.equals("office")) {
            observable = OfficeModel.getInstance().getOfficeFollowList(map, mTag);
        } else {
            if (mIsBrandGenjin) {
                observable = mModel.getBrandFollowList(map);
            } else {
                observable = mModel.getFollowList(map, mTag);
            }
        }
        // Copied into a final local because the anonymous subscriber needs a final value, and
        // pageNo may have been changed again by loadMore before this response arrives.
        final int requestPageNo = pageNo;
        Subscription subscription = observable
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
                        // The page number is the one captured when this request was made.
                        mView.showClientFollowResultView(response, requestPageNo);
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void getAgentIds(String keyword) {
        // Agent search sends the keyword as search_str with all=1; the token is read fresh from
        // stored user info rather than taken from mToken.
        Map<String, Object> map = new HashMap<>();
        map.put("search_str", keyword);
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        map.put("AuthToken", token);
        map.put("all", 1);
        Subscription subscription = mModel.getAgentIds(map)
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
                        mView.showGetAgentsResult(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCitySiteList(String agentPhone, int siteId) {

        // agentPhone and siteId are passed through unchanged. The token is read fresh on each call.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", "" + baseResponse);
                        mView.showGetAgentGroupSite(baseResponse);

                    }
                });
        mSubscriptions.add(subscription);

    }
}
