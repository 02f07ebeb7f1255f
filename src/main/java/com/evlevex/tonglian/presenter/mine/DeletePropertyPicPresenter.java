/*
 * Deletes one property picture by id through MineModel and reports the result to the view. The
 * request runs on an IO thread and its callbacks on the main thread. The subscription is kept so
 * that unSubscribe can cancel it while it is still pending.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.DeletePropertyPicContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DeletePropertyPicPresenter implements DeletePropertyPicContract.Presenter {
    private DeletePropertyPicContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public DeletePropertyPicPresenter(DeletePropertyPicContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels any pending delete while keeping the composite usable for later ones.
        mSubscriptions.clear();
    }

    @Override
    public void deletePic(String id, String token) {
        Subscription subscription = mModel.deletePropertyPic(id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The raw error is only logged; the user sees the text from NetErrorUtils.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The reply is passed on without any check of its code or for null, so the
                        // view must judge success itself.
                        mView.showDeleteResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
