/*
 * Drives a paged list of second-hand housing listings for a view. loadHouseList and searchHouse
 * store the token and filter and reset to page one, while loadMore moves to the next page. Each of
 * them then runs one request built from the stored fields, on the IO scheduler, with results
 * delivered to the view on the main thread. The page counter is shared state that a failed later
 * page steps back. Every request goes into one composite subscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.secondary_house;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseListContract;
import com.evlevex.tonglian.model.data.SecondaryHouseModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SecondaryHouseListPresenter implements SecondaryHouseListContract.Presenter {

    private SecondaryHouseListContract.View mView;
    private SecondaryHouseModel mModel;
    /**
     * Holds every in-flight request, so unSubscribe can cancel them all at once.
     */
    private CompositeSubscription mSubscriptions;
    // 页码
    private int mPageNo;
    // 每页数量
    private int mPageSize = 10;
    /**
     * Sent as "AuthToken" with every request, including load-more pages.
     */
    private String mToken;
    private String mSearchkey;
    /**
     * Only read when the search key is non-empty, and then dereferenced directly. A searchHouse
     * call with a non-empty key must therefore pass a non-null condition.
     */
    private String mSelectCondition;

    public SecondaryHouseListPresenter(SecondaryHouseListContract.View view) {
        mModel = SecondaryHouseModel.getInstance();
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes pending requests so their callbacks no longer reach the view.
        // Unlike unsubscribe(), it leaves the composite usable for later requests.
        mSubscriptions.clear();
    }

    @Override
    public void loadHouseList(String token) {
        // The search key and condition are not reset here, so a filter set by an earlier
        // searchHouse call still applies to this reload.
        mToken = token;
        mPageNo = 1;
        getProjectListByFilter();
    }

    @Override
    public void loadMore() {
        // The counter is incremented before the request. If page 2 is requested and fails, the
        // error handler steps it back to 1, so the next loadMore asks for page 2 again.
        mPageNo += 1;
        getProjectListByFilter();
    }

    @Override
    public void searchHouse(String searchKey, String selectCondition, String token) {
        mSearchkey = searchKey;
        mSelectCondition = selectCondition;
        mToken = token;
        mPageNo = 1;
        getProjectListByFilter();
    }

    /**
     * Reads the current page, size, token and filter fields at the moment the request is built.
     * For example, page 2 with key "A1" and condition "房源编号" gives pageNo=2, pageSize=10,
     * AuthToken and id="A1".
     */
    private Map<String, Object> getRequestMapByFilter() {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", mPageSize);
        requestMap.put("AuthToken", mToken);
        // The condition decides which key carries the search text: "房源编号" sends id and "小区名称"
        // sends title. Any other condition sends no filter at all.
        if (!StringUtils.isEmpty(mSearchkey)) {
            if (mSelectCondition.equals("房源编号")) {
                requestMap.put("id", mSearchkey);
            }
            if (mSelectCondition.equals("小区名称")) {
                requestMap.put("title", mSearchkey);
            }
        }
        // 日志中不输出令牌
        Map<String, Object> logMap = new HashMap<>(requestMap);
        // Only the copy is trimmed, so requestMap still carries the token to the server.
        logMap.remove("AuthToken");
        LogUtils.e("requestMap", logMap + "");
        return requestMap;
    }

    /**
     * 获取二手房列表
     */
    private void getProjectListByFilter() {
        // A failed further page steps the counter back, so the next load-more asks for it again.
        final int pageNo = mPageNo;
        // pageNo holds the page this request asked for. mPageNo may change before the response
        // arrives.
        Subscription subscription = mModel.getHouseListByFilter(getRequestMapByFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // The step back happens only if no later call has moved the counter since
                        // this request began, and page 1 is never stepped back. For example, page
                        // 3 fails while mPageNo is still 3, so it becomes 2. If searchHouse has
                        // already reset the counter to 1, it is left alone.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // A non-"200" code on a later page also steps the counter back. The
                        // response is still handed to the view, which decides how to show it.
                        if (!"200".equals(response.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        mView.showSecondaryHouseListView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
