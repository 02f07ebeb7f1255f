/*
 * Fetches one bargain detail with a parameter map built by the caller, through MineModel, and
 * hands the server's response to the view. The request runs on the io scheduler and is observed on
 * the main thread. Failures are logged and turned into a message by NetErrorUtils for
 * showNetErrorView. The subscription is kept in a CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.MyBargainDetailContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MyBargainRoleBean;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyBargainDetailPresenter implements MyBargainDetailContract.Presenter {

    private MyBargainDetailContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public MyBargainDetailPresenter(MyBargainDetailContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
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
    public void getBargainDetail(Map<String, Object> params) {
        // The params map is passed through unchanged. This presenter adds no token or paging keys,
        // so the caller must include everything the request needs.
        Subscription subscription = mModel.getBargainDetail(params)
                //在IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                //回到主线程去处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                //设置一个订阅者
                .subscribe(new Subscriber<BaseResponse<MyBargainRoleBean>>() {

                    //请求结束
                    @Override
                    public void onCompleted() {

                    }

                    //请求错误
                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    //获取到了结果
                    @Override
                    public void onNext(BaseResponse<MyBargainRoleBean> myBargainDetailResponse) {
                        LogUtils.e("clientResponse", myBargainDetailResponse + "");
                        // The whole BaseResponse goes to the view without checking its code or
                        // data, so success and server-side failure both arrive here and the view
                        // must tell them apart.
                        mView.showBargainDetailView(myBargainDetailResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
