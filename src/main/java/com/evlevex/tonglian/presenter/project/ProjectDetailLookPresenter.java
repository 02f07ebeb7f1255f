/*
 * Loads the look-follow state for one house through the shared HomeModel and passes each reply, or
 * a network error message, to the view on the main thread. getLookFollowState stores the house id
 * and token that every later request reuses, so loadLookStateMore depends on it having run first.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.ProjectDetailLookContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectDetailLookPresenter implements ProjectDetailLookContract.Presenter {
    private CompositeSubscription mSubscriptions;
    private ProjectDetailLookContract.View mView;
    private HomeModel mModel;
    private int mPage = 1;
    private int mPageSize = 10;
    private int mHouseId;
    private String mToken;

    public ProjectDetailLookPresenter(ProjectDetailLookContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels pending list requests while the composite stays usable for the next load.
        mSubscriptions.clear();
    }

    @Override
    public void getLookFollowState(int houseId,String token) {
        // Stored so loadLookStateMore can repeat the request; for example, after
        // getLookFollowState(5, t) each load-more sends house 5 with token t.
        mHouseId = houseId;
        mToken = token;
        mPage = 1;
        loadLookList();
    }

    @Override
    public void loadLookStateMore() {
        mPage++;
        // Before any getLookFollowState call the house id is 0 and the token null, and those
        // defaults are what gets sent.
        loadLookList();
    }

    private void loadLookList() {
        Subscription subscription = mModel.getProjectLookState(mHouseId,mToken)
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
                        mView.showLookStateListView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
