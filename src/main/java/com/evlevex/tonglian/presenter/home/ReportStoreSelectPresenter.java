/*
 * Looks up stores or offices by keyword, page by page, for a selection view. getHouseByKeyword
 * records the keyword, a numeric search type and the source tag, resets to page 1 and loads.
 * loadMoreList raises the page and repeats with the same state, so it needs a search first. The
 * tag picks HomeModel for store and OfficeModel for office. Both send the same request map and
 * hand the raw response to showHouseListView.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.ReportStoreSelectContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReportStoreSelectPresenter implements ReportStoreSelectContract.Presenter {
    private HomeModel mModel;
    private ReportStoreSelectContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Search type sent to the server: 1 or 2 for the two matched labels, and 0 before any label
     * has matched.
     */
    private int mType;
    private String mTagFrom;
    /**
     * 1-based page, reset by each new search and raised by loadMoreList.
     */
    private int mPage;
    /**
     * Fixed at 15 items per page and sent with every request.
     */
    private int mPageSize;
    private String mKeyword;

    public ReportStoreSelectPresenter(ReportStoreSelectContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        mPage = 1;
        mPageSize = 15;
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
    public void getHouseByKeyword(String keyword, String type, String tag_from) {
        mPage = 1;
        mKeyword = keyword;
        // A label that matches neither branch keeps mType from the previous search, or 0 on the
        // first search.
        if(type.equals("商铺名称")) {
            mType = 1;
        } else if(type.equals("商铺编号")) {
            mType = 2;
        }
        mTagFrom = tag_from;
        // A tag other than store or office saves the state but requests nothing. loadMoreList then
        // only raises the page.
        if(mTagFrom.equals("store")) {
            loadHouse();
        } else if(mTagFrom.equals("office")) {
            loadOffice();
        }
    }

    @Override
    public void loadMoreList() {
        // mTagFrom must have been set by getHouseByKeyword, because equals on a null tag would
        // throw.
        mPage += 1;
        if(mTagFrom.equals("store")) {
            loadHouse();
        } else if(mTagFrom.equals("office")) {
            loadOffice();
        }
    }

    private void loadHouse() {
        Subscription subscription = mModel.getStoreListByKeyword(getRequestMapByFilter())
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // The view gets the raw response and must check its code itself.
                        mView.showHouseListView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void loadOffice() {
        Subscription subscription = OfficeModel.getInstance().getOfficeListByKeyword(getRequestMapByFilter())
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // Office results go to the same view method as store results, so the view
                        // handles both list kinds.
                        mView.showHouseListView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private Map<String, Object> getRequestMapByFilter() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("keyword", mKeyword);
        // Example: after one search and two loadMoreList calls, this map holds pageNo 3 and
        // pageSize 15.
        requestMap.put("pageNo", mPage);
        requestMap.put("pageSize", mPageSize);
        requestMap.put("type", mType);
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        // keep the auth token out of the log
        Map<String, Object> logMap = new HashMap<>(requestMap);
        logMap.remove("AuthToken");
        LogUtils.e("requestMap", logMap+"");
        return requestMap;
    }
}
