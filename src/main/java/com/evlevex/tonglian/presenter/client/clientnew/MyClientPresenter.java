/*
 * Loads a paged list of the agent's clients, filtered by status, entrust type, agent, city site
 * and interface source, and separately fetches the agent's group sites. getMyClientList stores
 * those filters and restarts at page 1, and loadMoreClientList advances the page and reuses them.
 * Both requests run on an IO thread and deliver raw responses to the view on the main thread. They
 * share one composite that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.MyClientContract;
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

public class MyClientPresenter implements MyClientContract.Presenter{

    private ClientModel mModel;
    private MyClientContract.View mView;
    private CompositeSubscription mSubscriptions;
    private static int PAGE_SIZE = 10;

    private int mPage = 1;//当前页数
    /**
     * Sent as pageSize on every list request.
     */
    private int mPageSize = 20;//每页数量
    private int mType;//客源类型
    private String mAgentId;//经纪人ID
    private int mCitySiteId;//城市Id
    private String mUserState;//客户状态
    /**
     * Sent as app_request_source_type.
     */
    private int mAppSource;//app接口来源

    public MyClientPresenter(MyClientContract.View view) {
        this.mView = view;
        mModel = ClientModel.getInstance();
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
    public void getMyClientList(String userState, int type, String agentId, int appSource, int citySiteId) {
        mUserState = userState;
        mType = type;
        mAgentId = agentId;
        mAppSource = appSource;
        mCitySiteId = citySiteId;
        mPage = 1;
        loadMyClientList();
    }

    @Override
    public void loadMoreClientList() {
        // Requires an earlier getMyClientList, since the request reuses its stored filters.
        mPage++;
        loadMyClientList();
    }

    //获取我的列表
    private void loadMyClientList(){
        LogUtils.e("cToken+type", "--" + mType);
        // Records the page asked for, so a rollback happens only while mPage still points at it.
        final int requestedPage = mPage;
        Subscription subscription = mModel.getTotalClientList(getRequestMapByFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // Page 1 is never rolled back, so a failed first load keeps mPage at 1. A
                        // failed later page steps back one so the next load-more asks for it
                        // again: if page 3 fails, mPage returns to 2.
                        if (requestedPage > 1 && mPage == requestedPage) mPage--;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> Response) {
                        LogUtils.e("success", "" + Response);
                        // The whole response goes to the view unchecked. Success codes and paging
                        // are decided there; a failed later page is only stepped back here.
                        if (!"200".equals(Response.getCode()) && requestedPage > 1 && mPage == requestedPage) mPage--;
                        mView.showMyClientListResultView(Response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //获取request map
    private Map<String,Object> getRequestMapByFilter(){
        Map<String,Object> requestMap = new HashMap<>();
        // user_status is omitted entirely when the state is empty, rather than being sent blank.
        if (!StringUtils.isEmpty(mUserState)){
            requestMap.put("user_status", mUserState);
        }
        requestMap.put("entrust_type", mType);
        requestMap.put("pageNo", mPage);
        requestMap.put("pageSize", mPageSize);
        requestMap.put("agent_id", mAgentId);
        requestMap.put("site_id", mCitySiteId);
        requestMap.put("app_request_source_type", mAppSource);
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //日志中不输出token
        Map<String,Object> logMap = new HashMap<>(requestMap);
        logMap.remove("AuthToken");
        LogUtils.e("requestMap", "" + logMap);
        return requestMap;
    }


    @Override
    public void getAgentGroupSite() {
        // Uses HomeModel instead of ClientModel but the same error callback and composite.
        // Clearing subscriptions also cancels this request, and network errors here reach the view
        // the same way as list errors.
        Subscription subscription = HomeModel.getInstance().getAgentGroupSite(UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse Response) {
                        LogUtils.e("success", "" + Response);
                        mView.showGetAgentGroupSite(Response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
