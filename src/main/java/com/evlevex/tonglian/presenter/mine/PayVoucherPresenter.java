/*
 * Loads a paged, filterable list of pay vouchers and deletes single entries. Either
 * getPayVoucherList overload stores the filter state, resets the page to 1 and calls loadList.
 * loadMore then reuses that stored state with the next page number, and getRequestMap turns the
 * fields into the request, adding one search key when the last query came from the search
 * overload. The page counter is stepped back when a further page fails, so it stays in step with
 * the pages the view holds. The agent id starts from the stored user info and setCity can replace
 * it for later requests.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.PayVoucherContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayVoucherPresenter implements PayVoucherContract.Presenter {

    private final PayVoucherContract.View mView;
    private final MineModel mModel;
    private final CompositeSubscription mSubscriptions;
    /**
     * 1-based number of the last page asked for; getRequestMap sends it as page_no.
     */
    private int mPageNo = 1;
    private String mParentState;
    private String mType;
    /**
     * True after the search overload and false after the plain one; it decides whether
     * getRequestMap adds a search key, and loadMore keeps whichever mode was set last.
     */
    private boolean mFromSearch;
    private String mSearchKey;
    private String mCondition;
    private String mAgentId;
    /**
     * Read once at construction and used for every list request.
     */
    private final String mToken;

    public PayVoucherPresenter(PayVoucherContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
        mAgentId = UserInfoUtils.getAgentId(AppApplication.getInstance());
        mToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void setCity(CityBean cityBean) {
        // Only the stored agent id changes and no list is reloaded, so the new city applies from
        // the next getPayVoucherList or loadMore.
        mAgentId = String.valueOf(cityBean.getId());
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getPayVoucherList(String parentState, String type) {
        // Resetting to page 1 and clearing mFromSearch makes this a fresh, unfiltered list even
        // right after a search.
        mPageNo = 1;
        mParentState = parentState;
        mType = type;
        mFromSearch = false;
        loadList();
    }

    @Override
    public void loadMore() {
        // Example: after pages 1 and 2 are shown, this asks for page 3 with the same state, type
        // and filters as the last query.
        ++mPageNo;
        loadList();
    }

    private void loadList(){
        Map<String, Object> map = getRequestMap();

        Subscription subscription = mModel.getPayVoucherList(map)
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
                        // A failed further page is asked for again by the next load-more.
                        if (mPageNo > 1) mPageNo--;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A response whose code is not "200" counts as failed too, so page 4
                        // rejected by the server leaves mPageNo at 3, while a failed page 1 stays
                        // at 1.
                        if (!"200".equals(response.getCode()) && mPageNo > 1) mPageNo--;
                        mView.showPayVoucherListResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    private Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_no", mPageNo);
        // Ten entries per page.
        map.put("page_size", 10);
        map.put("is_self_commit", mParentState);
        map.put("status", mType);
        map.put("AuthToken", mToken);
        map.put("agent_id", mAgentId);

        // Only the label equal to the condition adds the search text, each under its own key; a
        // label matching none of the four adds no filter.
        if (mFromSearch) {
            if (mCondition.equals("申请ID")) {
                map.put("id", mSearchKey);
            }
            if (mCondition.equals("收款ID")) {
                map.put("pay_id", mSearchKey);
            }
            if (mCondition.equals("交款人")) {
                map.put("user_name", mSearchKey);
            }
            if (mCondition.equals("商铺ID")) {
                map.put("house_id", mSearchKey);
            }
        }
        return map;

    }

    @Override
    public void getPayVoucherList(String content, String condition, String parentState, String type) {
        mPageNo = 1;
        mParentState = parentState;
        mType = type;
        mSearchKey = content;
        mCondition = condition;
        // From here on getRequestMap adds the search key, including for each later loadMore, until
        // the plain overload is called.
        mFromSearch = true;
        loadList();
    }
    @Override
    public void deletePayVoucher(String authToken, final int id, final int position) {
        Subscription subscription = mModel.deletePayVoucher(authToken, id)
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
                        // position is passed back untouched so the view can find the row; a delete
                        // does not change the stored page or filters.
                        mView.showDeletePayVoucherResultView(response, position);
                    }
                });

        mSubscriptions.add(subscription);
    }

}
