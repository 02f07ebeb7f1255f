/*
 * Drives a paged list of client-viewing records. updateSearchStatus stores a set of filters and
 * loads page 1, loadMoreClientList loads the next page with the same filters, and every page goes
 * to showLookClientListView. The current page number is the state these calls share. It is rolled
 * back when a page fails, so the same page is requested again next time. Two side requests, for
 * city sites and check types, use the same model and report to their own view methods.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.LookClientContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LookClientPresenter implements LookClientContract.Presenter {

    private LookClientContract.View mView;
    private Context mContext;
    private ClientModel mModel;
    /**
     * The page most recently requested. It starts at 1 and can drop to 0 after a failed first
     * page, in which case the next loadMore asks for page 1 again.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private CompositeSubscription mSubscriptions;

    /**
     * Filters saved by updateSearchStatus and reused unchanged for every later page of the same
     * search.
     */
    private String mType;
    private int mAgentId;
    private String mToken;
    private String mParentState;
    private int mParentType;

    public LookClientPresenter(LookClientContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        mModel = ClientModel.getInstance();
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
    public void updateSearchStatus(String type, int agentId, String token, String parentState, int parentType) {
        // The page is reset before the filters change, so a new search always starts at page 1,
        // whatever page the previous search had reached.
        mPageNo = 1;
        this.mType = type;
        this.mAgentId = agentId;
        this.mToken = token;
        this.mParentState = parentState;
        this.mParentType = parentType;

        loadLookClientList();
    }

    @Override
    public void loadMoreClientList() {
        // The page number advances before the request and steps back if the request fails.
        // Before any updateSearchStatus call, the filters are still null or 0.
        mPageNo++;
        loadLookClientList();
    }

    @Override
    public void getCitySiteList(String agentPhone, int siteId) {
        // The token comes from stored user info rather than from the mToken filter field.
        Subscription subscription = mModel.getCitySiteList(agentPhone,siteId,UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        mView.showCityResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCheckType() {
        Subscription subscription = mModel.getCheckType(UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        mView.showCheckTypeView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void loadLookClientList() {
        // The page number at send time is captured so the callbacks can check whether mPageNo has
        // moved since.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getLookClientList(getRequestParamMap()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page rolls back only if nothing has changed it since this request
                        // was sent. For example, if page 3 fails while mPageNo is still 3, it
                        // becomes 2 and the next loadMore asks for 3 again. If updateSearchStatus
                        // has reset it to 1 in the meantime, the reset is kept.
                        if (mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        // A reply whose code is not the string "200" rolls the page back the same
                        // way an error does, but the reply is still passed to the view.
                        if (!"200".equals(baseResponse.getCode()) && mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        mView.showLookClientListView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private Map<String, Object> getRequestParamMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("is_all", mParentState);
        params.put("type", mType);
        params.put("agent_id", mAgentId);
        params.put("AuthToken", mToken);
        params.put("page_no", mPageNo);
        params.put("page_size", mPageSize);
        // -1 means no type filter. In that case the houses_to_agents_type key is left out of the
        // request rather than sent as -1.
        if (mParentType != -1) {
            params.put("houses_to_agents_type", mParentType);
        }
        return params;
    }
}
