/*
 * Presenter for the client-requirement follow-up screen. It loads the industry list, submits a new
 * requirement, and fetches the recommended lists. Each request runs on the IO scheduler and
 * reports back on the main thread through the View. Each subscription is added to one
 * CompositeSubscription, so unSubscribe cancels every request still pending. getPushList also
 * reshapes its response into a pair of label lists before handing it to the view.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.util.Pair;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientRequireFollowContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyBean;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @description: 客户需求跟进主页的 Presenter
 */
public class ClientRequireFollowPresenter implements ClientRequireFollowContract.Presenter {

    /**
     * Receives every callback on the main thread; none of the subscribers check it for null before
     * calling it.
     */
    private final ClientRequireFollowContract.View mView;
    private final ClientModel mModel;
    /**
     * Collects the subscriptions of getIndustryData, postRequire and getPushList so unSubscribe
     * can cancel all of them in one step.
     */
    private final CompositeSubscription mSubscriptions;

    public ClientRequireFollowPresenter(ClientRequireFollowContract.View view) {
        this.mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // In RxJava 1, clear() unsubscribes everything held but leaves the composite usable, so
        // requests started after this still get added and run; unsubscribe() would make later adds
        // cancel at once.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void getIndustryData() {
        // The industry list comes from MineModel, not from the ClientModel held in mModel.
        Subscription subscription = MineModel.getInstance()
                .getIndustryData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here is only logged: the view gets no callback, so a screen
                        // waiting on industry data must not block on it.
                        LogUtils.e("brandIndustryResponse-error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse brandIndustryResponse) {
                        LogUtils.e("brandIndustryResponse--doOnNext", "" + brandIndustryResponse);
                        mView.showGetIndustryDataResultView(brandIndustryResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void postRequire(Map<String, Object> requireParam) {

        // The caller's map is sent to addClientRequire as it is; no token or other field is added
        // here.
        Subscription subscription = mModel
                .addClientRequire(requireParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        // handleThrowable is called once per log line and once for the view;
                        // concatenating with "" makes a null result show as the text "null".
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", "" + clientResponse);
                        mView.showPutRequireResultView(clientResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getPushList() {
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        Map<String, Object> map = new HashMap<>();
        // The token is only put in when present, so without a logged-in user the request goes out
        // with an empty map.
        if (token != null) {
            map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        }

        mSubscriptions.add(mModel
                .getPushNameList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(t));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Data that is null, or whose string form is "[]" (an empty list), is
                        // skipped, and the view then gets no callback at all.
                        if (baseResponse.getData() != null && !baseResponse.getData().toString().equals("[]")){
                            // The loosely typed data is written back to JSON and parsed again as
                            // RecommendCompanyBean to obtain typed fields.
                            RecommendCompanyBean bean = GsonUtils.fromJson(
                                    GsonUtils.toJson(baseResponse.getData(), true),
                                    new TypeToken<RecommendCompanyBean>() {
                                    }
                            );

                            // Entries from fitments go to companyList and entries from verifies go
                            // to bandList; each label keeps the item's id and uses its brand name
                            // as text.
                            List<ExecuteLabel> companyList = new ArrayList<>();
                            List<ExecuteLabel> bandList = new ArrayList<>();
                            if (bean.getFitments()!= null) {
                                for (RecommendCompanyItemBean itemBean : bean.getFitments()){
                                    ExecuteLabel label = new ExecuteLabel();
                                    label.setId(itemBean.getId());
                                    label.setLabelName(itemBean.getBrandName());
                                    companyList.add(label);
                                }
                            }

                            if (bean.getVerifies()!= null) {
                                for (RecommendCompanyItemBean itemBean : bean.getVerifies()){
                                    ExecuteLabel label = new ExecuteLabel();
                                    label.setId(itemBean.getId());
                                    label.setLabelName(itemBean.getBrandName());
                                    bandList.add(label);
                                }
                            }

                            // For example, two fitments and null verifies give a Pair of a
                            // two-label list and an empty list; first is always from fitments,
                            // second from verifies.
                            mView.showPushListResultView(new Pair<>(companyList, bandList));
                        }
                    }
                }));
    }
}
