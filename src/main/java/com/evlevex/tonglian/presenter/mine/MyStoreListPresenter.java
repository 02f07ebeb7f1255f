/*
 * Loads a paged list of shops for the current agent, and the agent's group sites, reporting both
 * to the view on the main thread. getMyStoreListView stores the token, city, status and search
 * type and restarts at page 1. loadMoreStoreList reuses those stored filters for the next page, so
 * it depends on an earlier getMyStoreListView call. Each request is added to a
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.MyStoreListContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyStoreListPresenter implements MyStoreListContract.Presenter {

    private MyStoreListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Also the threshold for the has-more flag in onNext, so the two values must change together.
     */
    private int mPageSize = 10;
    /**
     * Sent as site_area on every list request and never changed.
     */
    private int mSiteArea = 4;
    private String mToken;
    private String mStates;
    private String mCity;
    /**
     * Zero until getMyStoreListView runs, so a loadMoreStoreList before it would ask for page 1.
     */
    private int mPage;
    private int mSearchType;

    public MyStoreListPresenter(MyStoreListContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    //发起店铺列表请求
    @Override
    public void getMyStoreListView(String token, String city, String states, int searchType) {
        mToken = token;
        mStates = states;
        mCity = city;
        mSearchType = searchType;
        mPage = 1;
        getMyStoreListFromServer();
    }

    //加载下一页
    @Override
    public void loadMoreStoreList() {
        // Keeps the incremented page whatever the request's outcome.
        mPage = mPage + 1;
        getMyStoreListFromServer();
    }


    //发起店铺列表请求
    private void getMyStoreListFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("site_area", mSiteArea);
        map.put("AuthToken", mToken);
        map.put("pageNo", mPage);
        map.put("pageSize", mPageSize);
        map.put("status", mStates);
        map.put("site_name", mCity);

        // Search type 1 also sends exclusive_agent_id, carrying the same agent id that agent_id
        // always carries.
        if (mSearchType == 1) {
            map.put("exclusive_agent_id", UserInfoUtils.getAgentId(AppApplication.getInstance()));
        }
        // The agent id is read from stored user info on every request rather than passed in.
        map.put("agent_id", UserInfoUtils.getAgentId(AppApplication.getInstance()));

        Subscription subscription = mModel.getMyStoreList(map)
                //在IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程去处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                //设置一个订阅者
                .subscribe(new Subscriber<BaseResponse<List<ShopListBean>>>() {

                    //请求结束
                    @Override
                    public void onCompleted() {

                    }

                    //请求错误
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    //请求成功
                    @Override
                    public void onNext(BaseResponse<List<ShopListBean>> response) {
                        LogUtils.e("success", response + "");
                        // Codes are compared as strings. A code other than "200" shows the
                        // server's msg through the network-error view, while a "200" with null
                        // data goes to showGetErrorResultView.
                        if (response.getCode().equals("200")) {
                            if (response.getData() != null) {
                                // A full page means more may follow. With pageSize 10, 10 shops
                                // give true and 7 give false, and an empty list also gives false.
                                if (response.getData().size() >= 10) {
                                    mView.showGetStoreListResultView(response.getData(), true);
                                } else {
                                    mView.showGetStoreListResultView(response.getData(), false);
                                }
                            } else {
                                mView.showGetErrorResultView(response.getMsg());
                            }
                        } else {
                            mView.showNetErrorView(response.getMsg());
                        }
                    }
                });
        //将订阅者加入管理站,防止内存泄漏
        mSubscriptions.add(subscription);
    }

    //获取代理人分组站点
    @Override
    public void getAgentGroupSite() {
        // Unlike the shop list, the group-site response is handed over without checking its code.
        Subscription subscription = HomeModel.getInstance().getAgentGroupSite(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                //在IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程去处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                //设置一个订阅者
                .subscribe(new Subscriber<BaseResponse>() {

                    //请求结束
                    @Override
                    public void onCompleted() {

                    }

                    //请求错误
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    //请求成功
                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showGetAgentGroupSite(response);

                    }
                });
        //将订阅者加入管理站,防止内存泄漏
        mSubscriptions.add(subscription);

    }


}
