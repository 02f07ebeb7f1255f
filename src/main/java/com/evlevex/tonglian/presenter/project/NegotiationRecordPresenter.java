/*
 * Pages through a record list for a site and a house, and separately fetches a city and site list
 * for an agent. All list requests share mRequestMap. The constructor fixes page_size at 15 and the
 * type, promotionRefresh resets page_no to 1 and sets token, site and house, and promotionLoadMore
 * only bumps page_no, so a refresh should come first. doRequest sends the map through HomeModel
 * and passes responses with code "200" to a callback that parses the data into
 * NegotiationRecordBean lists; other codes and errors go to showError. getGroupCity goes through
 * ClientModel instead and reports to showNetErrorView.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.NegotiationRecordContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.NegotiationRecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NegotiationRecordPresenter implements NegotiationRecordContract.Presenter {
    /**
     * Query keys shared by refresh and load-more, so both build the same request.
     */
    private static final String sKeyType = "type";
    private static final String sKeyPageNo = "page_no";
    private static final String sKeyPageSize = "page_size";
    private static final String sKeyToken = "AuthToken";
    private static final String sKeyHouseId = "house_id";
    private static final String sKeySiteId = "site_id";

    private final NegotiationRecordContract.View mView;
    private final HomeModel mModel;
    private final CompositeSubscription mCompositeSubscription;
    /**
     * Mutable query used by every list request. Keys stay between calls, so load-more sends the
     * site, house and token stored by the last refresh.
     */
    private final Map<String, Object> mRequestMap;

    /**
     * type and page size are set once here and stay for the presenter's lifetime; later calls
     * change only page_no, token, site and house.
     */
    public NegotiationRecordPresenter(NegotiationRecordContract.View view, int type) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        this.mCompositeSubscription = new CompositeSubscription();

        this.mRequestMap = new HashMap<>();
        mRequestMap.put(sKeyPageSize, 15);
        mRequestMap.put(sKeyType, type);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels list or city requests still in flight while leaving the composite open for new
        // ones.
        mCompositeSubscription.clear();
    }

    @Override
    public void promotionRefresh(int siteId, int houseId) {
        // Restarting at page 1 is what makes this a refresh; later load-more calls count up from
        // here.
        mRequestMap.put(sKeyPageNo, 1);
        String userToken = UserInfoUtils.getUserToken(AppApplication.getInstance());
        // When no token is stored, the key is left as it was: absent if no earlier refresh set it,
        // otherwise the value from that refresh.
        if (userToken != null)
            mRequestMap.put(sKeyToken, userToken);
        mRequestMap.put(sKeySiteId, siteId);
        mRequestMap.put(sKeyHouseId, houseId);
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse response) {
                // The data is written back to JSON and read with a TypeToken to get a typed list.
                // Refresh and load-more parse the same way and differ only in the view method they
                // call.
                String json = GsonUtils.toJson(response.getData(), true);
                List<NegotiationRecordBean> recordBeans = GsonUtils.fromJson(json,
                        new TypeToken<List<NegotiationRecordBean>>() {
                        });
                mView.showRefreshResult(recordBeans);
            }
        });
    }

    /**
     * Adds one to page_no when it holds an Integer. Example: after promotionRefresh sets 1, two
     * load-more calls request pages 2 and 3. If called before any refresh, page_no is absent and
     * the map goes out without it, and without site or house. The new value stays in the map
     * whatever the response.
     */
    @Override
    public void promotionLoadMore() {
        if (mRequestMap.containsKey(sKeyPageNo)) {
            Object o = mRequestMap.get(sKeyPageNo);
            if (o instanceof Integer) {
                Integer i = (Integer) o;
                mRequestMap.put(sKeyPageNo, i + 1);
            }
        }
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse response) {
                String json = GsonUtils.toJson(response.getData(), true);
                List<NegotiationRecordBean> recordBeans = GsonUtils.fromJson(json,
                        new TypeToken<List<NegotiationRecordBean>>() {
                        });
                mView.showMoreResult(recordBeans);
            }
        });
    }

    /**
     * Each caller supplies what to do with a successful response, so one request path serves both
     * refresh and load-more.
     */
    private abstract static class OnResultCallback {
        abstract void onResult(BaseResponse response);
    }
    /**
     * Success is decided only by code "200". Any other code shows the server message through
     * showError and skips the callback.
     */
    private void doRequest(final OnResultCallback callback) {
        mCompositeSubscription.add(mModel.negotiationRecordList(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode().equals("200")) {
                            callback.onResult(response);
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * Unlike the list calls, this takes the token as an argument, uses ClientModel and leaves
     * mRequestMap untouched. Errors go to showNetErrorView rather than showError.
     */
    @Override
    public void getGroupCity(String agentPhone, int siteId, String toke) {
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, toke).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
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
                LogUtils.e("clientResponse", baseResponse + "");
                // The raw response goes to the view without any check of its code.
                mView.showGetAgentGroupSite(baseResponse);
            }
        });
        mCompositeSubscription.add(subscription);
    }
}
