/*
 * Loads a paged achievement list and the agent group's site list from HomeModel, running each
 * request on the IO scheduler and calling the view back on the main thread. getAchievementList
 * stores the caller's filter map and restarts at page 1, and loadMore moves to the next page with
 * the same map. Both go through loadList, which writes the page number and page size into that map
 * before sending it. All subscriptions share one CompositeSubscription, which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.AchievementListContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AchievementListPresenter implements AchievementListContract.Presenter {

    private final AchievementListContract.View mView;
    private final CompositeSubscription mSubscriptions;
    private final HomeModel mModel;
    /**
     * This is the caller's own map, not a copy, so the page_no and page_size keys written by
     * loadList are also visible to the caller. It starts as an empty map, so loadMore before
     * getAchievementList sends only the paging keys.
     */
    private Map<String, Object> mMap;
    private int mPageNo;
    /**
     * Defaults to 10. loadList only changes it when the map has a "type" key, so without that key
     * the size from the previous request stays in effect.
     */
    private int mPageSize = 10;

    public AchievementListPresenter(AchievementListContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
        mMap = new HashMap<>();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        this.mSubscriptions.clear();
    }


    @Override
    public void getAchievementList( Map<String, Object> map) {
        mMap = map;
        // A new filter always starts again from the first page.
        mPageNo = 1;
        loadList();
    }

    @Override
    public void loadMore() {
        // The page number goes up before the request is sent. From page 1, two loadMore calls ask
        // for page 2 and then page 3.
        mPageNo = mPageNo + 1;
        loadList();
    }

    @Override
    public void getAgentGroupSite() {
        // The token is read from the stored user info instead of being passed in, and the result
        // is delivered through showCityResultView.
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showCityResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);


    }


    private void loadList() {
       if (mMap.containsKey("type")){
           // The value has to be stored as an Integer; any other type stored under "type" throws
           // ClassCastException when it is cast and unboxed here.
           int type = (int) mMap.get("type");
           // Example: with type 3, page_size is 100; with type 1, it is 10.
           if (type == 3){
               mPageSize = 100;
           }else {
               mPageSize = 10;
           }
       }

        // Putting these keys replaces any values left by an earlier request, so each call carries
        // only the current page.
        mMap.put("page_no", mPageNo);
        mMap.put("page_size", mPageSize);


        Subscription subscription = mModel.getAchievementList(mMap)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // The raw response is passed on; the view has to check its code and decide
                        // whether to append the page or replace the list.
                        mView.showGetAchievementListResult(baseResponse);
                    }


                });

        mSubscriptions.add(subscription);

    }

}
