/*
 * Presenter for the attendance confirmation screen. It loads a paged list of store attendance
 * data, sends attendance confirmations, and fetches the city site list and rule data, passing each
 * result to the view. Every request runs on the io scheduler and reports on the main thread, and
 * each is added to one CompositeSubscription that unSubscribe clears. The list paging state lives
 * in mRequestMap. dataRefresh stores site, agent and token there and resets page_no to 1. loadMore
 * only bumps page_no and reuses the same map, so dataRefresh must run first for loadMore to send
 * those values.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.StoreAttendanceSureBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AttendanceSurePresenter implements AttendanceSureContract.Presenter {

    /**
     * Keys of the list request map. doConfirm reuses the token, agent and site keys for its own
     * map.
     */
    private static final String sKeyPageNo = "page_no";
    private static final String sKeyPageSize = "page_size";
    private static final String sKeyToken = "AuthToken";
    private static final String sKeyAgentId = "agent_id";
    private static final String sKeySiteId = "site_id";

    /**
     * Shared parameters for every list request. The map persists between dataRefresh and loadMore,
     * so loadMore only has to change page_no.
     */
    private final Map<String, Object> mRequestMap;
    /**
     * Holds every request subscription so that unSubscribe can cancel all of them in one call.
     */
    private final CompositeSubscription mSubscription;
    private final HomeModel mModel;
    private final AttendanceSureContract.View mView;
    /**
     * Put into the request map once, in the constructor; no code shown changes it afterwards.
     */
    private int mPageSize = 10;

    /**
     * Set only by dataRefresh, which also copies it into mRequestMap.
     */
    private String mToken;
    private int mSiteId;
    private String mAgentId;

    public AttendanceSurePresenter(AttendanceSureContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mSubscription = new CompositeSubscription();
        mRequestMap = new HashMap<>();
        // Only page_size is set here. page_no is first added by dataRefresh, so until then the map
        // has no page number.
        mRequestMap.put(sKeyPageSize, mPageSize);
    }

    @Override
    public void subscribe() {
        // nothing to do
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every tracked request and empties the set, but unlike unsubscribe()
        // it leaves the composite usable, so later calls can still add requests.
        mSubscription.clear();
    }

    @Override
    public void dataRefresh(int siteId, String agentId, String token) {
        mToken = token;
        mSiteId = siteId;
        mAgentId = agentId;
        // Every refresh restarts at the first page, and loadMore counts up from this value.
        mRequestMap.put(sKeyPageNo, 1);
        mRequestMap.put(sKeyToken, mToken);
        mRequestMap.put(sKeyAgentId, mAgentId);
        mRequestMap.put(sKeySiteId, mSiteId);
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse baseResponse) {
                // The untyped getData() payload is serialized back to JSON and parsed again with a
                // TypeToken to get a typed StoreAttendanceSureBean.
                StoreAttendanceSureBean bean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<StoreAttendanceSureBean>() {
                }
                );
                // Refresh results go to showRefreshResult, while loadMore sends its page to
                // showMoreResult.
                mView.showRefreshResult(bean);
            }
        });
    }


    @Override
    public void loadMore() {
        // page_no is incremented in the shared map before the request. After a refresh (1), the
        // first loadMore asks for 2 and the next for 3. If no refresh has run, the key is absent
        // and the request goes out without page_no or the refresh parameters.
        if (mRequestMap.containsKey(sKeyPageNo)) {
            Object pageNo = mRequestMap.get(sKeyPageNo);
            if (pageNo instanceof Integer) {
                Integer pageNoInt = ((Integer) pageNo);
                mRequestMap.put(sKeyPageNo, pageNoInt + 1);
            }
        }
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse baseResponse) {
                StoreAttendanceSureBean bean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<StoreAttendanceSureBean>() {
                }
                );
                mView.showMoreResult(bean);
            }
        });
    }


    /**
     * 确认出勤
     */
    @Override
    public void doConfirm(int type, int site_id, int cycle_id, String agentId, String token) {
        // A fresh map per call, so confirming attendance leaves the list paging state untouched.
        Map<String, Object> map = new HashMap<>(3);
        map.put("type", type);
        map.put(sKeyAgentId, agentId);
        map.put(sKeyToken, token);
        map.put(sKeySiteId, site_id);
        map.put("cycle_id", cycle_id);
        mSubscription.add(mModel.confirmAttendance(map)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(new Subscriber<BaseResponse>() {
                                       @Override
                                       public void onCompleted() {

                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           // Transport errors and non-"200" codes both go to
                                           // showNetErrorView here, whereas list requests report
                                           // through showError.
                                           mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                                       }

                                       @Override
                                       public void onNext(BaseResponse baseResponse) {
                                           if (baseResponse.getCode().equals("200")) {
                                               mView.showConfirmSuccessResult();
                                           } else {
                                               mView.showNetErrorView(baseResponse.getMsg());
                                           }
                                       }
                                   }));
    }


    /**
     * Sends mRequestMap as it currently stands, so callers set the page fields first. A "200"
     * response is handed to the callback, and any other code shows the server message through
     * showError.
     */
    private void doRequest(OnResultCallback callback) {
        mSubscription.add(mModel.storeAttendanceSureList(mRequestMap)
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
                                       public void onNext(BaseResponse baseResponse) {
                                           // Only the exact string "200" counts as success.
                                           if (baseResponse.getCode().equals("200")) {
                                               callback.onResult(baseResponse);
                                           } else {
                                               mView.showError(baseResponse.getMsg());
                                           }
                                       }
                                   }));
    }


    @Override
    public void getCitySiteList(String phone, int siteId) {
        // Takes the token from UserInfoUtils instead of a token argument, unlike the other
        // requests here.
        Subscription subscription = ClientModel.getInstance()
                                               .getCitySiteList(phone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                                                       // The response goes to the view without checking its
                                                       // code, so handling of error codes is left to
                                                       // showCityResultView.
                                                       LogUtils.e("clientResponse", baseResponse + "");
                                                       mView.showCityResultView(baseResponse);
                                                   }

                                               });
        mSubscription.add(subscription);
    }


    @Override
    public void getRuleData(int districtId,
                            String token) {
        Subscription subscription = MineModel.getInstance()
                                             .getRuleData(districtId,
                                                          token)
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
                                                     LogUtils.e("getRuleDate===", baseResponse + "");
                                                     // A null response is dropped, and the view gets no
                                                     // callback for it.
                                                     if (baseResponse != null) {
                                                         mView.showRuleResultView(baseResponse);
                                                     }
                                                 }

                                             });
        mSubscription.add(subscription);
    }


    /**
     * Lets dataRefresh and loadMore share doRequest's error handling while each chooses which view
     * method receives the parsed bean.
     */
    private abstract static class OnResultCallback {
        abstract void onResult(BaseResponse baseResponse);


    }

}
