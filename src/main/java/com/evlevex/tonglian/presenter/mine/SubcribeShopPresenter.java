/*
 * Presenter for the store-subscription screen: it reads filter options from a project-filter JSON
 * string kept in the user info and submits the chosen subscription through the shared MineModel
 * singleton. The two getters parse that string with Gson each time they are called and return null
 * on any failure. The commit request runs on the Rx io scheduler, reports on the Android main
 * thread and is tracked in a CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.SubcribeShopContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 订阅门店界面的presenter实现类
 *
 */

public class SubcribeShopPresenter implements SubcribeShopContract.Presenter {


    private SubcribeShopContract.View mView;

    private CompositeSubscription mSubscriptions;

    private MineModel mModel;

    public SubcribeShopPresenter(SubcribeShopContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels a pending commit but still lets later commits be tracked.
        mSubscriptions.clear();
    }

    @Override
    public ArrayList<DistrictFilter> getDistrictList(Context context) {
        // Any failure ends in the catch, including a missing filter string: Gson returns null for
        // null input, so getArea then throws and the method returns null.
        String request = UserInfoUtils.getProjectFilter(context);
        try {

            Gson gson = new Gson();
            ProjectFilter projectFilter = gson.fromJson(request, ProjectFilter.class);
            ArrayList<DistrictFilter> districtList = projectFilter.getArea();
            return districtList;


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the same stored string again rather than sharing a result with getDistrictList. A
     * null return means the filter was missing or unreadable.
     */
    @Override
    public ArrayList<String> getTypeList(Context context) {
        String request = UserInfoUtils.getProjectFilter(context);
        try {
            Gson gson = new Gson();
            ProjectFilter projectFilter = gson.fromJson(request, ProjectFilter.class);
            ArrayList<String> typeList = projectFilter.getYetai();
            return typeList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The caller builds the whole parameter map, and it is passed to the model unchanged.
     */
    @Override
    public void commit(Map<String, Object> parameter) {
        Subscription subscription = mModel.commitSubcribeShop(parameter).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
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
                        LogUtils.e("clientResponse", response + "");
                        // A null response is dropped without any view callback.
                        if (response != null) {
                            mView.showCommitResultView(response);
                        }

                    }
                });
        mSubscriptions.add(subscription);

    }

}
