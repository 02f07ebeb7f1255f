/*
 * Looks up store name and phone entries by phone number and site through MineModel, and fetches a
 * user's chat id through the HomeModel singleton, passing each response to the view. getUserChatId
 * carries a ProjectNamePhone entry through the request unchanged, so the view can pair the chat
 * result with the entry that started it. Both requests run on the IO scheduler and deliver on the
 * main thread. They register in one CompositeSubscription that unSubscribe clears; loadMore does
 * nothing.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.StorePhoneSearchContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StorePhoneSearchPresenter implements StorePhoneSearchContract.Presenter {

    /**
     * Used only by getStoreNamePhone; getUserChatId calls HomeModel.getInstance() directly instead
     * of using this field.
     */
    private MineModel mModel;
    private StorePhoneSearchContract.View mView;
    private CompositeSubscription mSubscriptions;

    public StorePhoneSearchPresenter(StorePhoneSearchContract.View view) {
        mModel = MineModel.getInstance();
        mView = view;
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
    public void getStoreNamePhone(String phone, int siteId, String AuthToken) {
        Subscription rxSubscription = mModel.getStoreNamePhone(phone, siteId, AuthToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ProjectNamePhone>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ProjectNamePhone>> response) {
                        LogUtils.e("success", "" + response);
                        // The full response goes to the view with no code check.
                        mView.showGetStoreNamePhoneResultView(response);
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void getUserChatId(String userId, String mobile, String source, int isSelf, final ProjectNamePhone projectNamePhone) {
        Subscription rxSubscription = HomeModel.getInstance().getUserChatId(userId, mobile, source, isSelf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // Chat id failures go to their own error method, not showNetErrorView, so
                        // the view can tell them apart from search failures.
                        mView.showGetUserChatIdErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("register_result", "" + response);
                        // A null response is dropped and nothing is shown to the view.
                        if (response != null) {
                            mView.showGetUserChatIdResultView(response, projectNamePhone);
                        }
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void loadMore() {
    }

}
