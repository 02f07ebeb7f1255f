/*
 * Sends one video request for the delete screen, hands the raw response or a network error text to
 * the view, and tracks the request so unSubscribe can stop it.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.DeleteVideoContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DeleteVideoPresenter implements DeleteVideoContract.Presenter {

    private DeleteVideoContract.View mView;
    private CompositeSubscription mSubscriptions;
    private HomeModel mModel;
    public DeleteVideoPresenter(DeleteVideoContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Stops a pending request so its callbacks no longer reach the view.
        mSubscriptions.clear();
    }

    @Override
    public void deleteVideo(int videoId, final String type, final String token) {
        // The video id, type and token all go to MineModel.checkVideo.
        Subscription mSubscription = MineModel.getInstance().checkVideo(videoId, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // The throwable is turned into text once for the log and again for the
                        // view.
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // The response is passed on without a code check, so the view has to judge
                        // from it whether the request succeeded.
                        mView.showDeleteResultView(baseResponse);
                    }
                });
        mSubscriptions.add(mSubscription);
    }
}
