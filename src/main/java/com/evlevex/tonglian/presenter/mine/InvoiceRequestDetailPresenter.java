/*
 * Fetches one invoice application's details by id through MineModel and passes the response to the
 * view on the main thread. It keeps no state between calls. Each request is tracked in a composite
 * subscription, so unSubscribe drops replies that arrive after the view is gone. Network failures
 * reach the view as a message built by NetErrorUtils.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.InvoiceRequestDetailContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InvoiceRequestDetailPresenter implements InvoiceRequestDetailContract.Presenter {

    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private InvoiceRequestDetailContract.View mView;

    public InvoiceRequestDetailPresenter(InvoiceRequestDetailContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear keeps the composite usable, so getDetail can be called again after unSubscribe.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getDetail(int id, String token) {
        // The id and token go straight to the model; a repeated call starts a second request, and
        // both replies reach the view.
        Subscription subscription = mModel.getInvoiceDetail(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message is logged next to the mapped text, but only
                        // the mapped text is shown.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showGetDetailView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
