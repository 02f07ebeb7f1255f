/*
 * Backs the project details page. Each method sends one request on the IO scheduler, through the
 * shared HomeModel except for the device-token check, which goes through MineModel. The reply goes
 * to a matching show method on the view on the main thread, and a failure goes to showNetErrorView
 * as a handled message. No method keeps request state between calls, and every subscription is
 * collected in one composite that unSubscribe clears. getHouseDetails and commitGenjin make the
 * same calls with the same view callbacks as ProjectDetailsFragmentPresenter.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.ProjectDetailsContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectDetailsPresenter implements ProjectDetailsContract.Presenter {
    private CompositeSubscription mSubscriptions;
    private ProjectDetailsContract.View mView;
    private HomeModel mModel;

    public ProjectDetailsPresenter(ProjectDetailsContract.View view) {
        mView = view;
        // Held for most calls; checkDeviceToken fetches the MineModel instance on each call
        // instead.
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests but leaves the composite usable for requests started
        // afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void getHouseDetails(int houseId, String token, String userId, String deviceId) {
        // Same request and callback as getHouseDetails in ProjectDetailsFragmentPresenter, with
        // the four values passed through unchanged.
        Subscription subscription = mModel.getProjectDetailsNew(houseId, token, userId,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        // The handled error is turned into a String by concatenation, so even a
                        // null result reaches the view as the text "null".
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showProjectDetailsView(baseResponse);
                    }
                });
        // Every request subscription is added to the composite, so unSubscribe cancels those still
        // in flight.
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitGenjin(Map<String, Object> mRequestMap) {
        // The caller's map goes to the model as is; nothing is added to it here, unlike the
        // nearby-list map, which gains page keys.
        Subscription subscription = mModel.commitGenjin(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showCommitGenjinResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void checkDeviceToken(String device, String token, String pwd) {
        // This request goes through MineModel, fetched here on each call rather than held in a
        // field.
        Subscription subscription = MineModel.getInstance().checkDeviceToken(device,token,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Logs the raw exception message and the handled message separately before
                        // showing the handled one.
                        LogUtils.e("error-message",error.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Unlike the other callbacks, the reply is not logged before it reaches
                        // the view.
                        mView.showGetAgentStatus(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void collect(String agentId, int houseId, String status, String token) {
        // agentId, houseId, status and token are passed through as given; the presenter does not
        // check status.
        Subscription subscription = mModel.collectStatus(agentId,houseId,status,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // showCollectStatus gets the raw reply, and reading its result code is
                        // left to the view.
                        mView.showCollectStatus(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void recommendJigong(final int state, int houseId, String token) {
        Subscription subscription = mModel.recommendJigong(state,houseId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showRecommendJigongResultView(baseResponse,state);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCollectLable(String agentId, String userToken, final int collectId) {
        // collectId is not sent to the server. It is echoed back to showGetLablesResultView so the
        // view can tell which collection the labels are for.
        Subscription subscription = mModel.getCollectLable(agentId,userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showGetLablesResultView(baseResponse,collectId);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void setLable(int collectId, String tag, String token) {
        // collectId is sent to the server here, unlike in getCollectLable, where it only travels
        // back to the view.
        Subscription subscription = mModel.setLable(collectId,tag,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showSetLableResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
