/*
 * Searches report clients page by page for a view. getReportClientList saves the keyword and
 * search type and resets the page to 1. loadMoreReportClientList moves to the next page and reuses
 * that saved state, so it must follow a first search. Both build a request map from the shared
 * fields and fetch through ClientModel. The response data is converted to TotalClientBean, which
 * tells the view whether more pages remain.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.ReportClientSearchContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReportClientSearchPresenter implements ReportClientSearchContract.Presenter {

    private ReportClientSearchContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Keyword of the current search, reused unchanged for every later page.
     */
    private String mKeyword;
    /**
     * Sent as app_request_source_type, and nothing in this class changes it from 0.
     */
    private int mAppRequestSourceType = 0;
    /**
     * Page of the current search, starting at 1 and raised by one on each load-more.
     */
    private int mPage;
    private String mSearchType;
    private String mToken;

    public ReportClientSearchPresenter(ReportClientSearchContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getReportClientList(String keyword, String searchType, String token) {
        // A new search always restarts at page 1, so results from an earlier keyword are not
        // continued.
        mPage = 1;
        mKeyword = keyword;
        mSearchType = searchType;
        mToken = token;
        loadReportClientList();
    }

    @Override
    public void loadMoreReportClientList() {
        // Must only be called after getReportClientList. getRequestMapByFilter calls equals on
        // mSearchType, which is still null before the first search.
        mPage += 1;
        loadReportClientList();
    }

    private void loadReportClientList() {
        // Each call sends a fresh map that reflects the current page, keyword and search type at
        // the time of the call.
        Subscription subscription = ClientModel.getInstance().getTotalClientList(getRequestMapByFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientBeanBaseResponse) {
                        LogUtils.e("success", "" + clientBeanBaseResponse);
                        // Only the code "200" counts as success. Any other code shows the server's
                        // msg instead of a list. getCode() must not return null here.
                        if(clientBeanBaseResponse.getCode().equals("200")) {
                            // An empty result arrives as data whose string form is "[]". It shows
                            // an empty list with no further pages instead of being parsed.
                            if(!clientBeanBaseResponse.getData().toString().equals("[]")) {
                                // data is an untyped object, so it is turned back into JSON and
                                // parsed again as TotalClientBean to reach the typed page fields.
                                TotalClientBean sub = new Gson().fromJson(new Gson().toJson(clientBeanBaseResponse.getData()), TotalClientBean.class);
                                // More pages remain while the current page is below total_page.
                                // With total_page 3, page 2 gives true and page 3 gives false.
                                if(mPage < sub.getTotal_page()) {
                                    mView.showReportClientListView(sub.getUser_date(), true);
                                } else {
                                    mView.showReportClientListView(sub.getUser_date(), false);
                                }
                            } else {
                                mView.showReportClientListView(new ArrayList<>(), false);
                            }
                        } else {
                            mView.showGetReportClientErrorView(clientBeanBaseResponse.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private Map<String, Object> getRequestMapByFilter() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        // Search types must match these exact labels. An unmatched label adds no keyword field, so
        // the request carries only the token, site, source type and page.
        if(mSearchType.equals("客户姓名")) {
            requestMap.put("user_name", mKeyword);
        } else if(mSearchType.equals("客户电话")) {
            requestMap.put("user_phone", mKeyword);
        } else if(mSearchType.equals("客户编号")) {
            requestMap.put("id", mKeyword);
        } else if(mSearchType.equals("客户昵称")) {
            requestMap.put("user_nick", mKeyword);
        } else if(mSearchType.equals("具体业态")) {
            requestMap.put("concrete_industry", mKeyword);
        }
        // When a cached city name is set, site_id comes from that city's cached site id. Otherwise
        // it is the user's own site id.
        if (UserInfoUtils.getCacheCity(AppApplication.getInstance())!=null &&!StringUtils.isEmpty(UserInfoUtils.getCacheCity(AppApplication.getInstance()))){
            requestMap.put("site_id", UserInfoUtils.getCacheCitySiteId(AppApplication.getInstance()));
        } else {
            requestMap.put("site_id", UserInfoUtils.getSiteId(AppApplication.getInstance()));
        }
        requestMap.put("app_request_source_type", mAppRequestSourceType);
        // The page counted by getReportClientList and loadMoreReportClientList.
        requestMap.put("pageNo", mPage);
        // keep the auth token out of the log
        Map<String, Object> logMap = new HashMap<>(requestMap);
        logMap.remove("AuthToken");
        LogUtils.e("requestMap", logMap+"");
        return requestMap;
    }
}
