/*
 * Loads an agent's collected clients page by page, with optional search filters, and also fetches
 * the agent's group sites and labels for the same view. getClientList stores the filter and
 * restarts at page 1, and loadMoreClientList moves to the next page. Both go through
 * getCollections, which builds its request map from the stored fields at the moment it sends. The
 * page number and filter are shared state, so every page request uses the filter from the latest
 * getClientList. A failed page request rolls mPageNo back so that page can be asked for again.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ClientCollectionListContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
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

public class ClientCollectionPresenter implements ClientCollectionListContract.Presenter{

    private CompositeSubscription mSubscriptions;
    private MineModel mModel;
    private ClientCollectionListContract.View mView;
    /**
     * Sent as entrust_type on every collection request.
     */
    private int mClientType;//委托类型
    private String mAgentId;//代理人id
    private String mToken;//代理人token
    /**
     * One-based page index: reset by getClientList, raised by loadMoreClientList, and lowered
     * again by the failure paths in getCollections.
     */
    private int mPageNo = 1;
    /**
     * Matches the literal 10 that onNext uses to decide whether more pages may follow, so the two
     * have to change together.
     */
    private int mPageSize = 10;

    //筛选条件
    private String mSearchKey;
    private String mSearchType;
    /**
     * Only the value "collect" lets mSearchKey and mSearchType into the request; with any other
     * tag the list is requested unfiltered.
     */
    private String mSearchTag;//选中的标签是哪一个。


    public ClientCollectionPresenter (ClientCollectionListContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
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
    public void getClientList(String token, String agentId, int clientType,String searchKey,String searchType,String searchTag) {
        mToken = token;
        mAgentId = agentId;
        mClientType = clientType;
        mSearchKey  = searchKey;
        mSearchType = searchType;
        mSearchTag = searchTag;
        mPageNo = 1;
        getCollections();
    }

    @Override
    public void loadMoreClientList() {
        // Reuses the filter saved by the last getClientList. A network error steps the page
        // number back.
        mPageNo++;
        getCollections();
    }

    public void getCollections() {
        // Records which page this request asks for, so the callbacks can tell whether mPageNo has
        // moved since it was sent.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getCollectionClients(getCollectRequestMapByFilter())      //进行最终的网络请求
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only for a later page that nothing has changed in the
                        // meantime. If page 3 fails, mPageNo returns to 2 and the next loadMore
                        // asks for 3 again. If getClientList reset the page to 1 in between, it is
                        // left alone, and page 1 is never lowered.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        LogUtils.e("error-message", e.getMessage());

                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        LogUtils.e("success", "" + response);
                        if (response.getCode().equals("200")) {
                            // An empty JSON array as data means there are no clients; the view
                            // gets an empty list, -1 for examine_vip and no more pages.
                            if (!response.getData().toString().equals("[]")) {
                                Gson gson = new Gson();
                                // data arrives as a generic Object, so it is written back to JSON
                                // and parsed again into a typed TotalClientBean.
                                TotalClientBean clientDataBean = gson.fromJson(gson.toJson(response.getData()), TotalClientBean.class);
                                //分页是10条，返回10条就不做处理，少于10条，就是到底
                                if (clientDataBean.getUser_date().size() >= 10) {
                                    // A page of 10 clients reports true and the list may load
                                    // more; a page of 7 reports false. A last page of exactly 10
                                    // still reports true, so the load after it returns fewer
                                    // clients or an empty array.
                                    mView.showCollectionClientListResultView(clientDataBean.getUser_date(),
                                            clientDataBean.getExamine_vip(), true);
                                } else {
                                    mView.showCollectionClientListResultView(clientDataBean.getUser_date(),
                                            clientDataBean.getExamine_vip(), false);
                                }
                            }else {
                                mView.showCollectionClientListResultView(new ArrayList<>(), -1, false);
                            }
                        } else {
                            // A reply whose code is not "200" is handled like a failed page, with
                            // the same rollback as onError, and its message goes to the view.
                            if (pageNo > 1 && mPageNo == pageNo) {
                                mPageNo--;
                            }
                            mView.showGetErrorResultView(response.getMsg());
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * 根据筛选条件构建请求参数
     */
    private Map<String, Object> getCollectRequestMapByFilter() {
        Map<String, Object> requestMapFilter = new HashMap<>();
        // The map is built fresh for each request, so pageNo is whatever mPageNo holds at send
        // time.
        requestMapFilter.put("pageNo", mPageNo);
        requestMapFilter.put("pageSize", mPageSize);
        requestMapFilter.put("agents_id", mAgentId);
        // The token is read from stored user info, not from the token passed to getClientList.
        requestMapFilter.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        requestMapFilter.put("entrust_type", mClientType);
        if (mSearchTag != null && mSearchTag.equals("collect")) {
            // An empty key adds no search field. Otherwise mSearchType picks the field that
            // carries the key: type 客户电话 with key "abc" adds user_phone=abc. A type outside the
            // six listed adds nothing.
            if (!StringUtils.isEmpty(mSearchKey)) {
                //通过筛选传参
                if (mSearchType.equals("客户姓名")) {
                    requestMapFilter.put("user_name", mSearchKey);
                } else if (mSearchType.equals("客户电话")) {
                    requestMapFilter.put("user_phone", mSearchKey);
                } else if (mSearchType.equals("客户编号")) {
                    requestMapFilter.put("user_id", mSearchKey);
                } else if (mSearchType.equals("客户昵称")) {
                    requestMapFilter.put("user_nick", mSearchKey);
                } else if (mSearchType.equals("具体业态")) {
                    requestMapFilter.put("concrete_industry", mSearchKey);
                } else if (mSearchType.equals("客户标签")) {
                    requestMapFilter.put("label", mSearchKey);
                }
            }
        }
        LogUtils.e("requestMap", "" + requestMapFilter);
        return requestMapFilter;
    }

    @Override
    public void getAgentGroupSite(String agentPhone, int siteId) {
        // Separate from the paging state; the response is passed to the view as it arrives.
        Subscription subscription = ClientModel.getInstance()
                .getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                        LogUtils.e("clientResponse", "" + response);
                        mView.showGetAgentGroupSite(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getLable(String agentId, String token){
        // The response goes straight to the view; its code is not checked here.
        Subscription subscription = mModel.getLable(agentId,token)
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
                        LogUtils.e("clientResponse", "" + response);
                        mView.showGetLableResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
