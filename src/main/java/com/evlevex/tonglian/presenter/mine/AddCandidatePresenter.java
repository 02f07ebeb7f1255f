/*
 * Drives the add-candidate screen: it can prefill a phone number from an existing candidate,
 * submit the new candidate, and load the agent group's city sites. candidateEdit and commit go
 * through MineModel, while getCitySite uses HomeModel with the stored user token. Each request
 * runs on the io scheduler, reports on the Android main thread, and is tracked in one
 * CompositeSubscription that unSubscribe clears. Results reach the view through separate
 * callbacks, so the calls can be made in any order.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AddCandidateContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.CandidateDetailBean;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddCandidatePresenter implements AddCandidateContract.Presenter {

    private AddCandidateContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public AddCandidatePresenter(AddCandidateContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear() cancels all tracked requests but keeps the composite usable for requests started
        // later.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void candidateEdit(int candidateId, String userToken) {
        // The subscription is added to the composite directly, so unSubscribe cancels this request
        // like the others.
        mSubscriptions.add(mModel.candidateInfoEdit(candidateId,userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        // Only a "200" code with non-null data is treated as a usable record; any
                        // other response ends here with no view call.
                        if (baseResponse.getCode().equals("200") && baseResponse.getData() != null) {
                            // Data whose string form is "[]", as an empty list prints, holds no
                            // candidate and is skipped.
                            if (!(baseResponse.getData()).toString().equals("[]")) {
                                // The data is converted by a round trip through JSON: serialized
                                // here, then parsed into CandidateDetailBean, with the anonymous
                                // TypeToken subclass carrying the target type for Gson.
                                String json = GsonUtils.toJson(baseResponse.getData(), true);
                                CandidateDetailBean candidateDetailBean = GsonUtils.fromJson(json, new TypeToken<CandidateDetailBean>() {
                                });
                                // Only getPhone_1() is passed to the view; the rest of the parsed
                                // bean is not used here.
                                mView.showPhoneNumber(candidateDetailBean.getPhone_1());
                            }
                        }
                    }
                }));

    }

    @Override
    public void commit(Map<String, Object> map) {
        Subscription subscription = mModel.putAddCandidate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse","" + response);
                        // A null response is dropped, so the view receives no callback for it.
                        if(response!=null) {
                            mView.showCommitResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCitySite() {
        // With no stored token the request is not sent and the view gets no callback at all.
        if (UserInfoUtils.getUserToken(AppApplication.getInstance()) != null) {
            // The token is read a second time here for the request itself.
            Subscription subscription = HomeModel.getInstance().getAgentGroupSite(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error","" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse response) {
                            LogUtils.e("success","" + response);
                            mView.showGetCitySiteResultView(response);
                        }
                    });
            mSubscriptions.add(subscription);
        }

    }

}
