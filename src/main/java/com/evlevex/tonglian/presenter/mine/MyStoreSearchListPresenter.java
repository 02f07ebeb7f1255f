/*
 * Searches the current agent's shops by one chosen field and pages through the results.
 * getStoreSearchList stores the token, keyword, condition label and search type and starts at page
 * 1. loadMoreStoreSearchList reuses them for the next page. getRequestParams turns the stored
 * state into the request map, and the response goes to the view unchecked. Requests run on the io
 * scheduler, are observed on the main thread and are cleared by unSubscribe.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.MyStoreListSearchContract;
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

public class MyStoreSearchListPresenter implements MyStoreListSearchContract.Presenter {

    private MyStoreListSearchContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private String mToken;
    private int mPageSize = 20;
    private int mPage;
    private int mSearchType;
    private String mKeywords;
    private int mSitaArea = 4;
    /**
     * Must be non-null whenever a request is built, because getRequestParams calls equals on it
     * for every label.
     */
    private String mSelectCondition;

    public MyStoreSearchListPresenter(MyStoreListSearchContract.View view) {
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

    @Override
    public void getStoreSearchList(String token, String keywords, String selectCondtion, int searchType) {
        mToken = token;
        mKeywords = keywords;
        mSelectCondition = selectCondtion;
        mSearchType = searchType;
        mPage = 1;
        getMyStoreListFromServer();
    }

    @Override
    public void loadMoreStoreSearchList() {
        // The page advances before the request; a failed request rolls it back.
        mPage = mPage + 1;
        getMyStoreListFromServer();
    }

    private void getMyStoreListFromServer() {
        // Captures the page this request asked for, so onError can tell whether a newer call has
        // changed mPage since.
        final int pageNo = mPage;
        Subscription subscription = mModel.getMyStoreListByKeywords(getRequestParams())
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
                        // Rolls back only a load-more page that is still current. If page 3 fails
                        // while mPage is 3, mPage becomes 2 and the next load more asks for 3
                        // again. If getStoreSearchList has reset mPage to 1 in the meantime, it
                        // stays 1. A failed first page is never decremented.
                        if (pageNo > 1 && mPage == pageNo) {
                            mPage--;
                        }
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    //请求成功
                    @Override
                    public void onNext(BaseResponse<List<ShopListBean>> response) {
                        LogUtils.e("success", response + "");
                        // The whole response goes to the view without checking its code or data.
                        mView.showStoreSearchGetResultView(response);
                    }
                });
        //将订阅者加入管理站,防止内存泄漏
        mSubscriptions.add(subscription);
    }

    /**
     * Reads mPage when the request is built, so pageNo reflects the page at call time.
     */
    public Map<String, Object> getRequestParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("site_area", mSitaArea);
        map.put("AuthToken", mToken);
        if (mSearchType == 1) {
            map.put("exclusive_agent_id", UserInfoUtils.getAgentId(AppApplication.getInstance()));
        }
        map.put("agent_id", UserInfoUtils.getAgentId(AppApplication.getInstance()));
        map.put("pageNo", mPage);
        map.put("pageSize", mPageSize);

        // Only the label equal to mSelectCondition adds a search key, and only with a non-empty
        // keyword. An unknown label or an empty keyword sends just the site, agent and paging
        // keys.
        if (mSelectCondition.equals("商铺名称") && !StringUtils.isEmpty(mKeywords)) {
            map.put("title", mKeywords);
        }

        if (mSelectCondition.equals("商铺编号") && !StringUtils.isEmpty(mKeywords)) {
            map.put("house_id", mKeywords);
        }

        if (mSelectCondition.equals("商铺地址") && !StringUtils.isEmpty(mKeywords)) {
            map.put("address", mKeywords);
        }

        if (mSelectCondition.equals("房东手机号") && !StringUtils.isEmpty(mKeywords)) {
            map.put("landlord_phone", mKeywords);
        }

        if (mSelectCondition.equals("适合业态") && !StringUtils.isEmpty(mKeywords)) {
            map.put("fit_industry_type", mKeywords);
        }

        if (mSelectCondition.equals("独家方姓名") && !StringUtils.isEmpty(mKeywords)) {
            map.put("fit_industry_type", mKeywords);
        }
        return map;
    }


}
