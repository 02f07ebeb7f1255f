/*
 * Reads and submits a list for a house through HomeModel. getLandlordPhoneList fetches it by house
 * id and token, and commitFangdong posts a caller-built parameter map. Both calls run on the io
 * scheduler, return on the main thread and pass the raw response to the view, or log the error and
 * show it through showNetErrorView. Their subscriptions share one composite, so unSubscribe
 * cancels any still running.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.EditFangdongContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EditFangdongPresenter implements EditFangdongContract.Presenter {

    private EditFangdongContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;

    public EditFangdongPresenter(EditFangdongContract.View view) {
        mModel= HomeModel.getInstance();
        mView=view;
        mSubscriptions=new CompositeSubscription();
    }

    /**
     * clear() cancels the running requests but keeps the composite usable for later calls.
     */
    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void commitFangdong(Map<String, Object> params) {
        Subscription subscription=mModel.commitLandlordPhoneList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse+"");
                        // No response code is checked, so showEditResultView gets failure
                        // responses from the server as well as successful ones.
                        mView.showEditResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void subscribe() {
    }

    /**
     * The token comes from the caller here. As in commitFangdong, the raw response goes to the
     * view without any check of its code.
     */
    @Override
    public void getLandlordPhoneList(int houseId,String token) {
        Subscription subscription=mModel.getLandlordPhoneList(houseId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse+"");
                        mView.showGetLandlordPhoneList(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);

    }

}
