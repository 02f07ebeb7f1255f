/*
 * Searches offices by key and city page by page, and fetches the city list using the user's
 * current token. searchOffice stores the key and city and restarts at page 1. loadMore repeats the
 * same search with the next page, so searchOffice must come first. The token is read from
 * UserInfoUtils on each request rather than stored. Results go to the view on the main thread, and
 * each Subscription is cleared by unSubscribe.
 */
package com.evlevex.tonglian.presenter.office;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeAddSearchContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OfficeAddSearchPresenter implements OfficeAddSearchContract.Presenter {
    /**
     * Starts at 1. For example, searchOffice followed by two loadMore calls requests pages 1, 2
     * and 3, each with 15 per page.
     */
    private int mPage = 1;
    private int mPageSize = 15;
    private Context mContext;
    private String mSearchKey;
    private String mSearchCity;

    private OfficeModel mModel;
    private OfficeAddSearchContract.View mView;
    private CompositeSubscription mSubscriptions;

    public OfficeAddSearchPresenter(OfficeAddSearchContract.View view, Context context) {
        this.mView = view;
        mModel = OfficeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
        mContext = context;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending calls yet keeps the composite open for later requests.
        mSubscriptions.clear();
    }

    @Override
    public void searchOffice(String searchKey,String city) {
        mPage = 1;
        this.mSearchCity = city;
        this.mSearchKey = searchKey;
        getProjectList();
    }

    @Override
    public void loadMore() {
        mPage++;
        getProjectList();
    }

    @Override
    public void getCityList() {
        // The city list comes from ClientModel, not this presenter's OfficeModel, and the whole
        // response goes to the view as received.
        Subscription subscription = ClientModel.getInstance().getCityList(UserInfoUtils.getUserToken(AppApplication.getInstance())).
                subscribeOn(Schedulers.io())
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("list_responseT_location", "" + response);
                        mView.showGetCityListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void getProjectList() {
        // Sends the stored city and key with the current page and a size of 15. If searchOffice
        // has not run, city and key are null.
        Subscription subscription = mModel.getAddSearchList(mSearchCity, mSearchKey, mPage, mPageSize, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("search", "" + response);
                        // First results and loadMore results share this one view call.
                        mView.showSearchListView(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mSubscriptions.add(subscription);
    }
}
