/*
 * Loads the current user's departure applications page by page and passes each page to the view.
 * getMyApplyList resets to page 1 and loadMore advances the page. Both call loadList, which builds
 * the request map and runs it on the IO scheduler, with results on the main thread. Requests are
 * kept in mSubscriptions so unSubscribe can cancel them.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.DepartureListContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DepartureListPresenter implements DepartureListContract.Presenter {
    private DepartureListContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * Page to request; starts at 1, is reset by getMyApplyList and is raised by loadMore before
     * each further request.
     */
    private int mPage = 1;
    /**
     * Sent as page_size. Example: getMyApplyList followed by two loadMore calls sends page_no 3
     * with page_size 10.
     */
    private int mPagrSize = 10;

    public DepartureListPresenter(DepartureListContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getMyApplyList() {
        mPage = 1;
        loadList();
    }

    @Override
    public void loadMore() {
        mPage ++;
        loadList();
    }

    private void loadList() {
        Map<String,Object> map = new HashMap<>();
        map.put("page_no",mPage);
        map.put("page_size",mPagrSize);
        // The submitter id and token are read from UserInfoUtils on every request rather than
        // stored, so each page uses the user data current when it is requested.
        map.put("submitter_id", UserInfoUtils.getAgentId(AppApplication.getInstance()));
        map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        Subscription sub = mModel.getDepartureList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+response);
                        mView.showGetMyApplyListView(response);
                    }
                });
        mSubscriptions.add(sub);
    }
}
