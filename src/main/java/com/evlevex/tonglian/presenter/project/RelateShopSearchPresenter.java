/*
 * Runs a paged shop search and shows each page through the view. updateSearchFilter stores a
 * keyword and a condition label, resets to page 1 and loads. loadMoreProjectList advances the page
 * and loads again with the same filter. Both go through loadProjectList, which builds its query
 * from the stored fields via getRequestMap. Because mSearchCondition starts null and getRequestMap
 * calls equals on it, updateSearchFilter must run before any other load. Requests run on the IO
 * scheduler, results arrive on the main thread, and all subscriptions share one
 * CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.RelateShopSearchContract;
import com.evlevex.tonglian.model.data.HomeModel;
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

public class RelateShopSearchPresenter implements RelateShopSearchContract.Presenter {

    private HomeModel mModel;
    private RelateShopSearchContract.View mView;
    private CompositeSubscription mSubscriptions;

    /**
     * Sent as pageNo; starts at 1 and is reset to 1 by each new filter.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Sent unchanged as site_area in every search request.
     */
    private int siteArea = 4;
    private String mSearchKeyword;
    private String mSearchCondition;

    public RelateShopSearchPresenter(RelateShopSearchContract.View v) {
        mModel = HomeModel.getInstance();
        mView = v;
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
    public void updateSearchFilter(String keyword, String condition) {
        mPageNo = 1;
        mSearchKeyword = keyword;
        mSearchCondition = condition;
        loadProjectList();
    }

    @Override
    public void loadMoreProjectList() {
        // The page advances before the request is made, so it stays advanced even if that request
        // fails; for example, from page 1 this call requests page 2.
        mPageNo++;
        loadProjectList();
    }

    /**
     * The keyword goes under house_id when the condition is "商铺编号" and under address when it is
     * "商铺地址". It is left out when empty or when the condition matches neither label. site_area,
     * pageNo, pageSize and the stored user token are always added.
     */
    private Map<String, Object> getRequestMap() {
        Map<String, Object> requestMap = new HashMap<>();
        if (mSearchCondition.equals("商铺编号") && !StringUtils.isEmpty(mSearchKeyword)) {
            requestMap.put("house_id", mSearchKeyword);
        }
        if (mSearchCondition.equals("商铺地址") && !StringUtils.isEmpty(mSearchKeyword)) {
            requestMap.put("address", mSearchKeyword);
        }
        requestMap.put("site_area", siteArea);
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", mPageSize);
        // The map is logged before the token is put in, so this log line never contains AuthToken.
        LogUtils.e("requestMap", "" + requestMap);
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        return requestMap;
    }

    @Override
    public void loadProjectList() {
        Subscription rxSubscription = mModel.getProjectListByFilter(getRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ShopListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopListBean>> response) {
                        LogUtils.e("success", "" + response);
                        // getCode is compared as a string; any code other than "200" sends the
                        // server message to the same error view used for network failures.
                        if (response.getCode().equals("200")) {
                            // Only the list is passed, not the page number, so this call alone
                            // does not tell the view which page the data belongs to.
                            mView.showProjectListView(response.getData());
                        } else {
                            mView.showNetErrorView(response.getMsg());
                        }
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

}
