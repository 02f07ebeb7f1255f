/*
 * Queries tax and fee records through HomeModel and the city site list through ClientModel. One
 * model call, getPremissionType, serves two modes. The presenter's getPremissionType sends only
 * the token. getTaxesFeeLists stores date, shop, bargain and type filters, restarts at page 1 and
 * sends them all, and loadMore then advances the page and resends the stored filters.
 * getRequestParams builds each map from the fields, and the site id is passed in on every call
 * rather than stored.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.TaxesfeeContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TaxesFeePresenter implements TaxesfeeContract.Presenter {

    private final TaxesfeeContract.View mView;

    private final HomeModel mModel;

    private CompositeSubscription mSubscriptions;

    /**
     * Has no initializer, so it starts at 0 until getTaxesFeeLists sets it to 1; a loadMore before
     * that would request page 1.
     */
    private int mPageNo;
    private String mStartTime;
    private String mEndTime;
    private String mShopId;
    private String mBargainName;
    private String mToken;
    private String mBargainId;
    private int mParentType;

    private final int mPageSize = 10;

    public TaxesFeePresenter(TaxesfeeContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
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
    public void getCitySiteList(String agentPhone, int siteId) {
        // The token comes from UserInfoUtils, not mToken, so this call does not depend on an
        // earlier query.
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        mView.showCityResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getPremissionType(String token, int siteid) {
        // Only the token is stored. With isFirst true, the siteid argument does not go into the
        // request map.
        mToken = token;
        getDataList(true,siteid);
    }

    @Override
    public void getTaxesFeeLists(String startTime,
                                 String endTime,
                                 String shopId,
                                 String bargainName,
                                 String bargainId,
                                 String token, int parentType, int siteid) {
        mToken = token;
        mStartTime = startTime;
        mEndTime = endTime;
        mShopId = shopId;
        mBargainName = bargainName;
        mBargainId = bargainId;
        mParentType = parentType;
        // Reset before the request, so a new filter set starts at page 1 regardless of earlier
        // loadMore calls.
        mPageNo = 1;
        getDataList(false,siteid);
    }

    @Override
    public void loadMore(int siteid) {
        // Example: after getTaxesFeeLists sent page 1, loadMore(3) sends page_no 2 with site_id 3
        // and the stored filters and token.
        mPageNo++;
        getDataList(false,siteid);
    }

    public Map<String, Object> getRequestParams(boolean isFirst, int siteid) {
        Map<String, Object> requestParams = new HashMap<>();
        // With isFirst true the map holds only AuthToken. Otherwise every filter key is added,
        // null ones included, since HashMap accepts null values.
        if (!isFirst) {
            requestParams.put("start_time", mStartTime);
            requestParams.put("end_time", mEndTime);
            requestParams.put("house_id", mShopId);
            requestParams.put("name", mBargainName);
            requestParams.put("bargain_id", mBargainId);
            requestParams.put("page_no", mPageNo);
            requestParams.put("page_size", mPageSize);
            requestParams.put("search_type", mParentType);
            requestParams.put("site_id",siteid);
        }
        requestParams.put("AuthToken", mToken);
        return requestParams;
    }

    private void getDataList(boolean isFirst, int siteid) {
        Subscription subscription = mModel.getPremissionType(getRequestParams(isFirst,siteid))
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        // The token-only query and the filtered query both reach showResultView,
                        // with nothing marking which one ran.
                        mView.showResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
