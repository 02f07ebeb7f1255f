/*
 * Loads a promotion application's detail, the agent's store performance and the agent's cycle days
 * as three requests joined into one result, and submits approve or reject decisions. Each request
 * sends a map of fields plus the stored auth token when one exists. Responses are parsed only when
 * their code is "200"; a missing detail shows an error, while missing performance or cycle data
 * just leaves those rows out. Every subscription goes into one CompositeSubscription that
 * unSubscribe clears.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.PromotionBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CycleDayBean;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceBean;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PromotionDetailPresenter implements PromotionDetailContract.Presenter {
    private final static String sKeySourceId = "source_id";
    private final static String sKeyAgentId = "agent_id";
    private final static String sKeyCheckStatus = "check_status";
    private final static String sKeyRemark = "remark";
    private final static String sKeyCheckAgentId = "check_agent_id";
    /**
     * The token travels as a field in each request map under this key.
     */
    private final static String sKeyToken = "AuthToken";

    private final PromotionDetailContract.View mView;
    private final ClientModel mModel;
    /**
     * clear() unsubscribes everything added so far but leaves the composite usable, so requests
     * can still be made after unSubscribe.
     */
    private final CompositeSubscription mSubscription;

    public PromotionDetailPresenter(PromotionDetailContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mSubscription.clear();
    }

    @Override
    public void requestDetail(int sourceId, int agentId) {
        final Map<String, Object> detailMap = new HashMap<>(3);
        final Map<String, Object> cycleMap = new HashMap<>(3);
        final Map<String, Object> storePerformMap = new HashMap<>(3);
        // The cycle request needs only the agent id; the detail request needs both ids.
        cycleMap.put(sKeyAgentId, agentId);
        detailMap.put(sKeySourceId, sourceId);
        detailMap.put(sKeyAgentId, agentId);
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        // Without a stored token all three requests go out without it.
        if (token != null) {
            detailMap.put(sKeyToken, token);
            storePerformMap.put(sKeyToken, token);
            cycleMap.put(sKeyToken, token);
        }
        storePerformMap.put("is_store", 0);
        storePerformMap.put("agent_id", agentId);

        // combineLatest emits only once all three sources have emitted, and an error from any one
        // of them ends the stream in onError with nothing shown.
        mSubscription.add(Observable.combineLatest(mModel.getAgentGradeApplyDetail(detailMap), mModel.getStoreGradePerformance(storePerformMap),
                mModel.getCycleDayMy(cycleMap),
                (detailResponse, storePerformResponse, cycleResponse) -> {
                    PromotionBean detailBean = null;
                    // Any code other than "200" leaves this part null.
                    if (detailResponse.getCode().equals("200")) {
                        // Round-trips the data through JSON to convert it into a typed
                        // PromotionBean, whatever type getData returns; the two lists below are
                        // converted the same way.
                        String json = GsonUtils.toJson(detailResponse.getData(), true);
                        detailBean = GsonUtils.fromJson(json, new TypeToken<PromotionBean>() {
                        });
                    }

                    List<StoreGradePerformanceBean> performanceResult = null;
                    if (storePerformResponse.getCode().equals("200")) {
                        String json = GsonUtils.toJson(storePerformResponse.getData(), true);
                        performanceResult = GsonUtils.fromJson(json, new TypeToken<List<StoreGradePerformanceBean>>() {
                        });
                    }

                    List<CycleDayBean> cycleDayMyList = null;
                    if (cycleResponse.getCode().equals("200")) {
                        String json = GsonUtils.toJson(cycleResponse.getData(), true);
                        cycleDayMyList = GsonUtils.fromJson(json, new TypeToken<List<CycleDayBean>>() {
                        });
                    }
                    return new Triple<>(detailBean, performanceResult, cycleDayMyList);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Triple<PromotionBean, List<StoreGradePerformanceBean>, List<CycleDayBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                NetErrorUtils.handleThrowable(e);
            }

            @Override
            public void onNext(Triple<PromotionBean, List<StoreGradePerformanceBean>, List<CycleDayBean>> result) {
                // Only the detail is required; performance and cycle days may be null and the view
                // skips them.
                if (result.getFirst() != null) {
                    List<StoreGradePerformanceItemBean> performance = null;
                    // Only the first performance bean's items are used: a list of two beans shows
                    // just the first one's performance.
                    if (result.getSecond() != null && !result.getSecond().isEmpty()) {
                        performance = result.getSecond().get(0).getPerformance();
                    }
                    mView.showDetailData(result.getFirst(), performance, result.getThird());
                } else {
                    mView.showNetErrorView("服务器错误");
                }
            }
        }));
    }

    @Override
    public void doCheck(int sourceId, int agentId, boolean isSuccess, String remark) {
        // Built fresh for every check; the initial capacity of 3 is only a hint, as up to six
        // fields go in.
        Map<String, Object> map = new HashMap<>(3);
        String checkAgentId = UserInfoUtils.getAgentId(AppApplication.getInstance());
        map.put(sKeySourceId, sourceId);
        map.put(sKeyAgentId, agentId);
        // check_status: 通过为0, 驳回为1
        map.put(sKeyCheckStatus, isSuccess ? 0 : 1);
        // Agree passes null, so the remark field is left out entirely.
        if (remark != null) {
            map.put(sKeyRemark, remark);
        }
        // The checker id is read from UserInfoUtils and left out when null.
        if (checkAgentId != null) {
            map.put(sKeyCheckAgentId, checkAgentId);
        }
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        if (token != null) {
            map.put(sKeyToken, token);
        }

        mSubscription.add(mModel.checkAgentGradeApply(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                NetErrorUtils.handleThrowable(e);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.getCode().equals("200")) {
                    // Echoes the requested outcome, not anything read from the response, so the
                    // view knows which toast to show.
                    mView.showCheckSuccessResult(isSuccess);
                } else {
                    // A code other than "200" shows the server's message instead.
                    mView.showNetErrorView(baseResponse.getMsg());
                }
            }
        }));
    }
}
