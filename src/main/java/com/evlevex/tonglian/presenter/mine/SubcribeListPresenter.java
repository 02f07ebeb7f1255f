/*
 * Presenter for a subscription list that fetches the list for an agent and deletes one entry by
 * id, both through the shared MineModel singleton. Each request runs on the Rx io scheduler,
 * delivers to the view on the Android main thread and logs its outcome. All requests are held in
 * one CompositeSubscription, which unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.SubcribeListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubcribeListPresenter implements SubcribeListContract.Presenter {

    private CompositeSubscription mSubscriptions;

    private SubcribeListContract.View mView;

    private MineModel mModel;

    private String mToken;

    private int mPage = 1;

    private int mPagrSize = 10;

    private String mAgentId;

    public SubcribeListPresenter(SubcribeListContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels every pending list or delete request, while the composite remains usable for
        // later calls.
        mSubscriptions.clear();
    }

    /**
     * The raw response goes to the view unchecked, so the view decides whether the list call
     * succeeded.
     */
    @Override
    public void getGetSubcribeList(String agentId, String token) {
        Subscription subscription = mModel.getGetSubcribeList(agentId, token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                       LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                       mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showGetSubcribeListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Deleting does not reload the list here. The view gets only the delete response and must call
     * getGetSubcribeList again if it wants fresh data.
     */
    @Override
    public void delete(int id, String agentId, String token) {
        Subscription subscription = mModel.deleteSubcribe(id, agentId, token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are logged and shown as text, with the empty-string
                        // concatenation turning the converted error into a String. Both requests
                        // share showNetErrorView, so that callback alone does not say which call
                        // failed.
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showDeleteResultView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }
}
