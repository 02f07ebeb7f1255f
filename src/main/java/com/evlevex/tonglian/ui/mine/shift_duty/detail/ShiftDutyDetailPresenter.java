/*
 * Sends the agent-list request and three transfer requests through ClientModel, each built as a
 * parameter map that carries the auth token. Every call subscribes on the io scheduler, delivers
 * on the Android main thread and adds its Subscription to one CompositeSubscription, so
 * unSubscribe cancels every pending call. A reply counts as success only when its code is the
 * string "200"; the matching view callback then runs, any other code sends the server message to
 * showError, and a thrown error shows one fixed message. The presenter keeps no result state, and
 * the view decides when to reload.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShiftDutyDetailPresenter implements ShiftDutyDetailContract.Presenter {

    /**
     * Parameter names sent to the server; the token travels as an ordinary parameter named
     * AuthToken.
     */
    private static final String sKeyPageNo = "page_no";
    private static final String sKeyPageSize = "page_size";
    private static final String sKeyPhone = "phone";
    private static final String sKeyToken = "AuthToken";
    private static final String sKeyAgentId = "agent_id";
    private static final String sKeyDistrictId = "district_id";
    private static final String sKeyStoreId = "store_id";
    private static final String sKeyPerformanceTime = "performance_time";
    private static final String sKeyTransferAgentId = "transfer_agent_id";
    private static final String sKeySiteId = "site_id";

    private final ShiftDutyDetailContract.View mView;
    private final ClientModel mModel;

    /**
     * Phone given at construction, used to select the agent list; transferAgent takes its phone as
     * an argument instead.
     */
    private final String mPhone;

    private final String mUserToken;

    private final CompositeSubscription mSubscription;

    public ShiftDutyDetailPresenter(String userToken, String phone, ShiftDutyDetailContract.View view) {
        this.mUserToken = userToken;
        this.mPhone = phone;
        this.mView = view;
        this.mModel = ClientModel.getInstance();
        this.mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes everything added so far but keeps the composite usable, so later
        // requests can still be added to it.
        mSubscription.clear();
    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        // One page of up to 1000 entries is fetched; agents beyond that are not requested.
        params.put(sKeyPageNo, 1);
        params.put(sKeyPageSize, 1000);
        params.put(sKeyPhone, mPhone);
        params.put(sKeyToken, mUserToken);
        Subscription subscription = mModel.getAgentTransferList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable's details are not shown; every failure gives the same
                        // fixed message.
                        mView.showError("请求出错了");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("200")) {
                            // The data field comes back untyped, so it is written back to JSON and
                            // parsed again with a TypeToken to get a List<ShiftDutyAgent>.
                            String json = GsonUtils.toJson(baseResponse.getData(), true);
                            List<ShiftDutyAgent> dataList = GsonUtils.fromJson(json, new TypeToken<List<ShiftDutyAgent>>() {
                            });
                            mView.showResult(dataList);
                        } else {
                            mView.showError(baseResponse.getMsg());
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void transferAgent(int transferAgentId, int agentId, String phone) {
        // 3 is only the starting capacity; the map grows to hold the four or five entries.
        Map<String, Object> params = new HashMap<>(3);
        params.put(sKeyAgentId, agentId);
        params.put(sKeyTransferAgentId, transferAgentId);
        // without a known main account the phone identifies the user
        if (transferAgentId == 0) {
            params.put(sKeyPhone, phone);
        }
        params.put(sKeyToken, mUserToken);
        Subscription subscription = mModel.transferAgent(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError("请求出错了");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("200".equals(baseResponse.getCode())) {
                            mView.setMainAccountSuccess();
                        } else {
                            mView.showError(baseResponse.getMsg());
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void transferCity(int agentId, int districtId, int storeId, String time) {
        Map<String, Object> params = new HashMap<>(3);
        params.put(sKeyAgentId, agentId);
        params.put(sKeyDistrictId, districtId);
        params.put(sKeyStoreId, storeId);
        params.put(sKeyPerformanceTime, time);
        params.put(sKeyToken, mUserToken);
        Subscription subscription = mModel.transferCity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError("请求出错了");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("200".equals(baseResponse.getCode())) {
                            mView.transferToStoreSuccess();
                        } else {
                            mView.showError(baseResponse.getMsg());
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void transferAgentUser(int agentId, int siteId, int districtId, int storeId) {
        Map<String, Object> params = new HashMap<>(3);
        params.put(sKeyAgentId, agentId);
        params.put(sKeySiteId, siteId);
        params.put(sKeyDistrictId, districtId);
        params.put(sKeyStoreId, storeId);
        params.put(sKeyToken, mUserToken);
        Subscription subscription = mModel.transferAgentUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError("请求出错了");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("200".equals(baseResponse.getCode())) {
                            mView.transferToOtherCitySuccess();
                        } else {
                            mView.showError(baseResponse.getMsg());
                        }
                    }
                });
        mSubscription.add(subscription);
    }
}
