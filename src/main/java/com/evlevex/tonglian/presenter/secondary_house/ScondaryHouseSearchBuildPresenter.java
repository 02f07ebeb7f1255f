/*
 * Searches buildings by keyword for the second-hand house screens. searchBuild stores the token
 * and key and resets the page counter. loadMore bumps the counter and runs the same request again.
 * Both go through searchBuildList, which calls SecondaryHouseModel.searchBuildList with the stored
 * token and key and passes the response or an error message to the view on the main thread.
 */
package com.evlevex.tonglian.presenter.secondary_house;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.secondary_house.BuildAddSearchContract;
import com.evlevex.tonglian.model.data.SecondaryHouseModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 二手房列表_楼盘list搜索
 */

public class ScondaryHouseSearchBuildPresenter implements BuildAddSearchContract.Presenter {

    private SecondaryHouseModel mModel;
    private BuildAddSearchContract.View mView;
    private Context mContext;
    private CompositeSubscription mSubscriptions;

    /**
     * Starts at 1. searchBuild resets it to 1 and each loadMore adds one, so a search followed by
     * two loadMore calls leaves it at 3.
     */
    private int mPage = 1;
    private int mPageSize = 15;
    private String mToken;
    private String mSearchKey;

    public ScondaryHouseSearchBuildPresenter(BuildAddSearchContract.View mView, Context mContext) {
        this.mModel = SecondaryHouseModel.getInstance();
        this.mView = mView;
        this.mContext = mContext;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    //首次搜索
    @Override
    public void searchBuild(String key, String token) {
        // Token and key are kept in fields because loadMore takes no arguments and reuses them.
        mPage = 1;
        mToken = token;
        mSearchKey = key;
        searchBuildList();
    }

    //加载更多
    @Override
    public void loadMore() {
        // If loadMore is called before any searchBuild, the request runs with null token and key.
        mPage++;
        searchBuildList();
    }

    private void searchBuildList(){
        // The request is built from mToken and mSearchKey only. Each response, first or follow-up,
        // goes to showSearchListView.
        Subscription subscription = mModel.searchBuildList(mToken,mSearchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("search",response+"");
                        mView.showSearchListView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
