/*
 * Asks the server whether a store address already exists in a city. searchAddress runs
 * MineModel.searchRepeatAddress on the io scheduler and gives the response to showSearchResultView
 * on the main thread. The request is kept in mSubscriptions so that unSubscribe can cancel it.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.contract.mine.StoreAddressRepeatContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchAddressRepeatPresenter implements StoreAddressRepeatContract.Presenter {

    private StoreAddressRepeatContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions; //rxjava批量任务类
    public SearchAddressRepeatPresenter(StoreAddressRepeatContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels a pending search and leaves the composite ready for the next search.
        mSubscriptions.clear();
    }

    @Override
    public void searchAddress(String address, String city, String token) {
        // The address, city and token are passed through as strings, unchanged.
        Subscription subscription = mModel.searchRepeatAddress(address,city,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On error the view gets no callback; only responses that arrive reach it.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showSearchResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
