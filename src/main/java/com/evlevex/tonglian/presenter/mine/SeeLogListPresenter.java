/*
 * Loads a paged log list of one of two kinds: a type of "type_client" uses the client log
 * endpoint, and any other type uses the shop log endpoint. getSeeLogList stores the type and
 * filters in fields and requests page 1, and loadMore and subscribe reuse those fields, so
 * getSeeLogList must run first because both read mType. Each kind builds its own request map from
 * the same fields under different keys. Both kinds send results to showLogListResultView and
 * errors to showNetErrorView on the main thread.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.SeeLogListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SeeLogListPresenter implements SeeLogListContract.Presenter{
    private SeeLogListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions; //rxjava批量任务类


    /**
     * 1-based page, set to 1 by getSeeLogList and subscribe and raised by loadMore.
     */
    private int mPage;
    private int mPageSize = 10;
    private String mStartTime;
    private String mEndTime;
    /**
     * Sent as user_id for client logs and as house_id for shop logs.
     */
    private String mId;
    private String mAgentName;
    private String mToken;
    /**
     * Chooses the endpoint: only the exact string "type_client" picks client logs, and any other
     * value picks shop logs.
     */
    private String mType;

    public SeeLogListPresenter(SeeLogListContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }
    @Override
    public void subscribe() {
        // Restarts at page 1 with the filters last given to getSeeLogList.
        mPage = 1;
        if(mType.equals("type_client")){
            loadClientLogList();
        }else{
            loadShopLogList();
        }
    }

    @Override
    public void getSeeLogList(String type, String startTime, String endTime, String id, String agentName,String token) {
        mType = type;
        mStartTime = startTime;
        mEndTime = endTime;
        mId = id;
        mAgentName = agentName;
        mToken = token;
        mPage = 1;
        if(type.equals("type_client")){
            loadClientLogList();
        }else{
            loadShopLogList();
        }
    }

    @Override
    public void loadMore() {
        // mPage is raised before the request and is not restored if the request fails.
        mPage += 1;
        if(mType.equals("type_client")){
            loadClientLogList();
        }else{
            loadShopLogList();
        }
    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending loads while keeping the composite usable.
        mSubscriptions.clear();
    }


    private void loadClientLogList() {
        Subscription subscription = mModel.loadClientLogList(getClientLogRequestMap())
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
                        mView.showLogListResultView(response);

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Client logs filter by create_time_start and create_time_end, and fields that were passed as
     * null go into the HashMap as null values.
     */
    private Map<String,Object> getClientLogRequestMap(){
        Map<String ,Object> map = new HashMap<>();
        map.put("create_time_start",mStartTime);
        map.put("create_time_end",mEndTime);
        map.put("user_id",mId);
        map.put("agent_name",mAgentName);
        map.put("page_no",mPage);
        map.put("page_size",mPageSize);
        map.put("AuthToken",mToken);
        return map;
    }

    private void loadShopLogList() {
        Subscription subscription = mModel.loadShopLogList(getShopLogRequestMap())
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
                        mView.showLogListResultView(response);

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Shop logs send the same time range as start_time and end_time and mId as house_id; the
     * paging and token keys match the client map.
     */
    private Map<String,Object> getShopLogRequestMap(){
        Map<String ,Object> map = new HashMap<>();
        map.put("start_time",mStartTime);
        map.put("end_time",mEndTime);
        map.put("house_id",mId);
        map.put("agent_name",mAgentName);
        map.put("page_no",mPage);
        map.put("page_size",mPageSize);
        map.put("AuthToken",mToken);
        return map;
    }
}
