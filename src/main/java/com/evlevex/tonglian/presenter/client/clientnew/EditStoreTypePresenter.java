/*
 * Presenter for editing a store's type. editStoreType forwards the caller's parameters to
 * ClientModel.editShopType on the IO scheduler and gives the view either the response or the error
 * text on the main thread.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.client.clientnew.EditStoreTypeContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

//编辑门店类型 的 presenter
public class EditStoreTypePresenter implements EditStoreTypeContract.Presenter {

    private EditStoreTypeContract.View mView;
    private ClientModel mModel;
    /**
     * Holds pending edit requests so unSubscribe can cancel them together.
     */
    private CompositeSubscription mSubscriptions;

    public EditStoreTypePresenter(EditStoreTypeContract.View view){
        this.mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending edits and leaves the composite reusable for later ones.
        mSubscriptions.clear();
    }

    @Override
    public void editStoreType(Map<String, Object> editParam) {
        // The parameter map is passed through unchanged; building it is left to the caller.
        Subscription subscription = mModel
                .editShopType(editParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        // The throwable goes through handleThrowable once for logging and again
                        // for the text shown.
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", ""+baseResponse);
                        mView.showEditResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
