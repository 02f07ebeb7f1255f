/*
 * Loads records for an agent page by page, 10 per page, either by filters (time range, type,
 * source, opening and payment flags) or by keyword search. It also fetches the city-site and
 * check-type lists through ClientModel. getRecordList and search each store their query in fields
 * and start again at page 1, and loadMore reuses whatever the fields hold at that moment.
 * getRequestParams builds the request map from those fields. All results and errors reach the view
 * on the main thread, and unSubscribe cancels any request still pending.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShoukuanRecordContract;
import com.evlevex.tonglian.model.data.ClientModel;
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
 * 收款记录
 */
public class ShoukuanRecordPresenter implements ShoukuanRecordContract.Presenter {
    private ShoukuanRecordContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * The 1-based page sent as page_no; getRecordList and search reset it to 1 and loadMore
     * advances it.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private String mAgentId;
    private String mToken;
    private String mAccountType;
    /**
     * The start and end times are sent as the long values the caller gave, in filter mode only.
     */
    private long mStartTime;
    private long mEndTime;
    private String mAccountFrom;
    private String mOpen;
    private String mIsPay;
    private int mIsAll;
    /**
     * A non-empty value switches the request to keyword mode (see getRequestParams); only search()
     * assigns it.
     */
    private String mSearchKey;
    private int mSearchType;

    public ShoukuanRecordPresenter(ShoukuanRecordContract.View shoukuanRecordView) {
        this.mView = shoukuanRecordView;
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
    public void getCitySiteList(String phone, int siteId) {
        // The token comes from the stored user info rather than from the caller, unlike the record
        // queries.
        String authToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        Subscription clientSubscription = ClientModel.getInstance().getCitySiteList(phone, siteId, authToken)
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
        mSubscriptions.add(clientSubscription);
    }

    @Override
    public void getRecordList(String agentId, String token, long startTime, long endTime,
                              String accountType, String accountFrom, String open, String isPay, int isAll) {
        this.mPageNo = 1;
        this.mAgentId = agentId;
        this.mToken = token;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mAccountType = accountType;
        this.mAccountFrom = accountFrom;
        this.mOpen = open;
        this.mIsPay = isPay;
        this.mIsAll = isAll;
        getShoukuanRecords();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMore() {
        // Advances the page and reuses whatever query mode (keyword or filters) the fields
        // currently hold. A failed page rolls it back.
        this.mPageNo++;
        getShoukuanRecords();
    }

    private void getShoukuanRecords() {
        // The page is copied so that both callbacks can tell whether the page that failed is still
        // the current one.
        final int pageNo = mPageNo;
        Subscription shoukuanRecordSubscription = mModel.getShoukuanRecords(getRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure on a load-more page rolls the counter back, but only
                        // if no newer request has moved it. For example, page 2 fails while
                        // mPageNo is 2, so it returns to 1.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A response whose code is anything other than "200" also counts as a
                        // failed page and rolls the counter back under the same conditions. The
                        // response is still handed to the view.
                        if (!"200".equals(baseResponse.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        LogUtils.e("success", baseResponse + "");
                        mView.showGetRecordResultView(baseResponse);
                    }
                });
        mSubscriptions.add(shoukuanRecordSubscription);
    }

    /**
     * 获取请求参数
     */
    private Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        // Keyword mode is chosen whenever mSearchKey is non-empty, whichever method set the other
        // fields. In that mode the time range and filters are not sent at all.
        if (!StringUtils.isEmpty(mSearchKey)) {
            params.put("keyword", mSearchKey);//搜索关键字
            params.put("search_type", mSearchType);//搜索类型
        } else {
            params.put("submit_time_start", mStartTime);//开始时间
            params.put("submit_time_end", mEndTime);//结束时间
            // Empty filter values are left out of the map rather than sent as empty strings; the
            // time range is always sent in filter mode.
            if (!StringUtils.isEmpty(mAccountType))
                params.put("type", mAccountType);//类型
            if (!StringUtils.isEmpty(mAccountFrom))
                params.put("source", mAccountFrom);//来源
            if (!StringUtils.isEmpty(mOpen))
                params.put("is_open", mOpen);//是否开户
            if (!StringUtils.isEmpty(mIsPay))
                params.put("is_pay", mIsPay);//是否付款
        }
        // These fields are sent in both modes; is_all and the paging come from the fields as they
        // stand.
        params.put("agent_id", mAgentId);//代理商id
        params.put("is_all", mIsAll);//是否查看全部
        params.put("AuthToken", mToken);//验证
        params.put("page_no", mPageNo);//页码
        params.put("page_size", mPageSize);//每页显示条数

        return params;
    }

    /**
     * 搜索数据
     *
     * @param agentId   代理商id
     * @param searchKey 搜索参数
     * @param searchType 搜索类型
     * @param isAll     是否查看全部
     * @param token     验证
     */
    @Override
    public void search(String agentId, String searchKey, int searchType, int isAll, String token) {
        // The filter fields keep their earlier values, but they are not sent while the search key
        // is non-empty.
        this.mAgentId = agentId;
        this.mSearchKey = searchKey;
        this.mSearchType = searchType;
        this.mIsAll = isAll;
        this.mToken = token;
        this.mPageNo = 1;
        getShoukuanRecords();
    }

    @Override
    public void getCheckType() {
        // Like getCitySiteList, this reads the token from the stored user info; the result goes to
        // showCheckTypeView.
        String authToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        Subscription clientSubscription = ClientModel.getInstance()
                .getCheckType(authToken)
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
        mSubscriptions.add(clientSubscription);
    }
}
