/*
 * Runs a paged client search in which a chosen field (name, phone, number or nickname) is matched
 * against a keyword. Each page goes to the view along with whether more may follow and whether it
 * replaces the list. getClientSearchList stores the filter, the interface switch and the refresh
 * flag, then restarts at page 1, and loadMoreClientList moves on one page. Both build the request
 * from the stored fields in getRequestMapByFilter, run it on an IO thread and deliver the result
 * on the main thread.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.MyClientNameContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyClientNamePresenter implements MyClientNameContract.Presenter{

    private ClientModel mModel;
    private MyClientNameContract.View mView;
    private CompositeSubscription mSubscriptions;
    private static int PAGE_SIZE = 10;

    private int mPage = 1;//当前页数
    /**
     * Sent as pageSize, and the onNext check for a full page of 20 relies on this value.
     */
    private int mPageSize = 20;//每页数量
    private String mSearchType;//key+type
    private String mKeyword;
    private String mAgentId;//经纪人ID
    /**
     * Passed back unchanged with every result so the view knows whether to replace or append.
     */
    private boolean mIsRefresh;//是否刷新

    /**
     * Sent as app_request_source_type and kept across load-more calls.
     */
    private int mAppRequestSourceType = 0;//切换接口

    public MyClientNamePresenter(MyClientNameContract.View view) {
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
    public void getClientSearchList(String agentId, String keyword, String type, int requestSourceType, boolean isRefresh) {
        mAgentId = agentId;
        mKeyword = keyword;
        mSearchType = type;
        mIsRefresh = isRefresh;
        mAppRequestSourceType = requestSourceType;
        mPage = 1;
        loadMyClientList();
    }

    @Override
    public void loadMoreClientList() {
        mPage++;
        // Loading more sets refresh to false, so the view receives the next page as an addition
        // rather than a refresh. Page 1 again (after a failed refresh) still replaces the list.
        mIsRefresh = mPage == 1;
        loadMyClientList();
    }


    //获取我的列表
    private void loadMyClientList(){
        // Captured so that a failure rolls mPage back only while it still equals the page this
        // request asked for.
        final int page = mPage;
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
                        // Stepping back lets the next load-more ask for the same page again, and a
                        // failed page 1 leaves mPage at 0.
                        if (mPage == page) mPage = page - 1;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> Response) {
                        LogUtils.e("success", "" + Response);
                        if (Response.getCode().equals("200")) {
                            // An empty result prints as [] and is not parsed. It is reported as an
                            // empty list with examine_vip -1 and no more pages.
                            if(!Response.getData().toString().equals("[]")){
                                Gson gson = new Gson();
                                TotalClientBean bean = gson.fromJson(gson.toJson(Response.getData()), TotalClientBean.class);
                                //判断是否还有获取下一页数据的可能
                                if (bean.getUser_date().size() >= 20){
                                    mView.showClientNameSearchListView(bean.getUser_date(), bean.getExamine_vip(),true, mIsRefresh);
                                }else{
                                    mView.showClientNameSearchListView(bean.getUser_date(), bean.getExamine_vip(),false, mIsRefresh);
                                }
                            }else {
                                mView.showClientNameSearchListView(new ArrayList<>(), -1,false, mIsRefresh);
                            }
                        }else {
                            if (mPage == page) mPage = page - 1;
                            mView.showGetClientNameSearchErrorView(Response.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    //获取request map
    private Map<String,Object> getRequestMapByFilter(){
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("pageNo", mPage);
        requestMap.put("pageSize", mPageSize);
        // agent_id is always the logged-in user's id, not the agentId passed to
        // getClientSearchList.
        requestMap.put("agent_id", UserInfoUtils.getAgentId(AppApplication.getInstance()));//当前本身Id
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //根据type和key传值
        if (mSearchType.equals("客户姓名")){
            requestMap.put("user_name", mKeyword);
        }else if (mSearchType.equals("客户电话")){
            requestMap.put("user_phone", mKeyword);
        }else if (mSearchType.equals("客户编号")){
            requestMap.put("id", mKeyword);
        }else if (mSearchType.equals("客户昵称")){
            requestMap.put("user_nick", mKeyword);
        }
        requestMap.put("app_request_source_type", mAppRequestSourceType);//切换接口

        // When a cached city is present and non-empty, its site id is sent; otherwise the user's
        // own site id is sent.
        if (UserInfoUtils.getCacheCity(AppApplication.getInstance()) == null || StringUtils.isEmpty(UserInfoUtils.getCacheCity(AppApplication.getInstance()))){
            requestMap.put("site_id", UserInfoUtils.getSiteId(AppApplication.getInstance()));//当前城市
        }else{
            requestMap.put("site_id", UserInfoUtils.getCacheCitySiteId(AppApplication.getInstance()));//当前城市
        }
        //日志中不输出token
        Map<String,Object> logMap = new HashMap<>(requestMap);
        logMap.remove("AuthToken");
        LogUtils.e("requestMap", "" + logMap);
        return requestMap;
    }

}
