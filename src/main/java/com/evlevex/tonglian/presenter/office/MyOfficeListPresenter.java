/*
 * Loads the user's office list filtered by a state value and caches a search filter fetched for a
 * city. getMyOfficeListView stores the token and state and resets the page counter before
 * requesting. loadMore raises the counter and repeats the request with the stored token and state,
 * so it needs an earlier getMyOfficeListView. loadFilter writes a successful filter response to
 * SharedPreferences and reports nothing to the view. Each request's Subscription joins one
 * CompositeSubscription cleared by unSubscribe.
 */
package com.evlevex.tonglian.presenter.office;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.MyOfficeListContract;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyOfficeListPresenter implements MyOfficeListContract.Presenter{
    private String mToken;
    private String mState;
    /**
     * Reset to 1 by getMyOfficeListView and raised by one on each loadMore.
     */
    private int mPageNo = 1; //第x页
    private int mPageSize = 15;

    private OfficeModel mModel;
    private MyOfficeListContract.View mView;
    private CompositeSubscription mSubscriptions;

    public MyOfficeListPresenter(MyOfficeListContract.View view) {
        this.mView = view;
        mModel = OfficeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void getMyOfficeListView(String authToken, String state) {
        mPageNo = 1;
        this.mToken = authToken;
        this.mState = state;
        getOfficeList();
    }

    private void getOfficeList() {
        // A fresh load and loadMore both end here with the same stored state and token, and every
        // response goes to the same view call.
        Subscription subscription = mModel.getMyOfficeList(mState, mToken)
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
                        LogUtils.e("success", "" + response);
                        mView.showGetOfficeListResultView(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void loadMore() {
        mPageNo++;
        getOfficeList();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests but leaves the composite usable for later ones.
        mSubscriptions.clear();
    }

    @Override
    public void loadFilter(String city) {
        Subscription subscription = mModel.getSearchFilter(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void call(final BaseResponse<ProjectFilter> projectFilterResponse) {

                        LogUtils.e("projectFilterResponseT--doOnNext", "" + projectFilterResponse);
                        if (projectFilterResponse.getCode().equals("200")) {
                            UserInfoUtils.clearOfficeFilter(AppApplication.getInstance());
                            SharedPreferences.Editor editor = AppApplication.getInstance().getSharedPreferences("office_filter_info", Context.MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            String jsonStr = gson.toJson(projectFilterResponse.getData());
                            editor.putString("office_filter", jsonStr);
                            // apply() updates the in-memory preferences at once and writes to disk
                            // asynchronously.
                            editor.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failures are only logged. The view is not told, and whatever filter was
                    // stored before stays in place.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("loadProjectFilter-error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> response) {
                        LogUtils.e("projectFilterResponseT--Call", "" + response);
                    }
                });

        mSubscriptions.add(subscription);

    }

}
