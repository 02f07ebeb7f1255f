/*
 * Loads a task list of one type through HomeModel and marks single tasks finished. getGetTaskList
 * stores the token and type and restarts paging; loadMore advances mPage and repeats the load with
 * the stored values. Each request runs on the IO scheduler, reports to the view on the main
 * thread, and is held in a CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.home.TaskListContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TaskListPresenter implements TaskListContract.Presenter {

    private TaskListContract.View mView;

    private HomeModel mModel;

    private CompositeSubscription mSubscriptions;

    /**
     * Set by getGetTaskList and read again by loadMore. Calling loadMore first would send a null
     * token and type 0.
     */
    private String mToken;

    private int mPage = 1;
    private int mPagrSize = 10;
    private int mType;

    public TaskListPresenter(TaskListContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getGetTaskList(String token, int type) {
        mToken = token;
        mPage = 1;
        mType = type;
        loadTaskList();
    }

    @Override
    public void loadMore() {
        mPage++;
        loadTaskList();
    }

    private void loadTaskList() {
        // The request is built from mType and mToken only, as stored by the last getGetTaskList
        // call.
        Subscription subscription = mModel.getTaskList(mType, mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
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
                        // Every result, whether from the first load or a loadMore, reaches this
                        // one view method.
                        mView.showGetTaskListRecordView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void setTaskFinish(int id, String token) {
        // id and token are forwarded as given. This call reads no stored field, so it works
        // without a prior list load.
        Subscription subscription = mModel.setTaskFinish(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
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
                        mView.showSetTaskFinishResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
