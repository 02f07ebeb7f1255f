/*
 * Loads a paged list of an agent's bound devices, and separately binds or unbinds devices, asks
 * for a phone verification code and checks that code, all through MineModel. List requests share
 * one request map, which is built with page_size 15. getGetBindDeviceList fills in the filters and
 * sets page 1, and loadMore raises page_no in the same map. doRequest sends the map and passes
 * only code "200" responses to the OnResultCallback it was given, which picks the first-page or
 * the more-results view method. Other responses go to showError with the server message. The
 * remaining requests report to the view directly, and unSubscribe clears all pending
 * subscriptions.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.BindDeviceListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindDeviceListPresenter implements BindDeviceListContract.Presenter {
    /**
     * Keys of the list request map.
     */
    private static final String sKeyToken = "AuthToken";
    private static final String sKeyAgentId = "agent_id";
    private static final String sKeyPageNo = "page_no";
    private static final String sKeyPageSize = "page_size";
    private static final String sKeyBindStatus = "is_forbidden";
    private BindDeviceListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private int mPage;
    private String mToken;
    private int mAgentId;
    private int mBindStatus;
    /**
     * One map is reused for every list request, so loadMore repeats the token, agent and status
     * filters of the last getGetBindDeviceList call.
     */
    private final Map<String, Object> mRequestMap;
    private int mPageSize = 15;
    public BindDeviceListPresenter(BindDeviceListContract.View view) {
        mView = view;

        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();

        mRequestMap = new HashMap<>();
        // page_size is written only here, so every page holds up to 15 rows.
        mRequestMap.put(sKeyPageSize, mPageSize);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getGetBindDeviceList(int bindStatus, int agentId, String token) {
        mAgentId = agentId;
        mToken = token;
        mBindStatus = bindStatus;

        // A new list starts at page 1. Example: after three loadMore calls page_no is 4, and the
        // next getGetBindDeviceList sets it back to 1.
        mRequestMap.put(sKeyPageNo, 1);
        mRequestMap.put(sKeyToken, mToken);
        mRequestMap.put(sKeyAgentId, mAgentId);
        mRequestMap.put(sKeyBindStatus, mBindStatus);
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse response) {
                mView.showGetBindDeviceListResultView(response);
            }
        });

    }


    @Override
    public void bindDevice(Map<String, Object> params, final int bindType) {
        Subscription subscription = mModel.bindDevice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse bindDeviceResponse) {
                        LogUtils.e("success", bindDeviceResponse + "");
                        mView.showBindResultView(bindDeviceResponse, bindType);

                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void loadMore() {
        // If getGetBindDeviceList hasn't run, the map has no page_no, so nothing is raised and a
        // request with only page_size goes out, its result going to showMoreResult.
        if (mRequestMap.containsKey(sKeyPageNo)) {
            Object page = mRequestMap.get(sKeyPageNo);
            if (page instanceof Integer) {

                // The page rises before the request is sent, for example from 1 to 2.
                mRequestMap.put(sKeyPageNo, ((Integer) page) + 1);
            }
        }
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse response) {
                mView.showMoreResult(response);
            }
        });
    }

    /**
     * Shared by the first-page and more-results requests; only the callback differs between them.
     */
    private void doRequest(final OnResultCallback callback) {
        mSubscriptions.add(mModel.getGetBindDeviceList(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The mapped error goes to showError as is, without the +"" string
                        // conversion used by the other error handlers here.
                        mView.showError(NetErrorUtils.handleThrowable(e));

                    }

                    @Override
                    public void onNext(final BaseResponse response) {
                        // Non-"200" codes never reach the list callbacks; the server's message
                        // goes to showError.
                        if (response.getCode().equals("200")) {
                            callback.onResult(response);
                        } else {
                            mView.showError(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取验证码
     * @param type
     * @param agentId
     */
    @Override
    public void getAuthPhone(final int type, String agentId, String userToken) {
        Subscription subscription = mModel.getAuthPhone(type,agentId,userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A null response ends here with no view callback.
                        if(response!=null){
                            mView.showGetAuthPhoneResultView(response,type);}
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * 验证验证码
     * @param authCode
     * @param deviceId
     * @param userToken
     */
    @Override
    public void vertifyAuthCode(String authCode, String deviceId, String userToken) {
        Subscription subscription = mModel.vertifyAuthCode(authCode,deviceId,userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"" );
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // As with the code request, a null response calls nothing on the view.
                        if(response!=null){
                            mView.showVertifyAuthCodeResultView(response);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Lets getGetBindDeviceList and loadMore share doRequest while sending successful responses to
     * different view methods.
     */
    private abstract static class OnResultCallback {

        abstract void onResult(BaseResponse response);

    }
}
