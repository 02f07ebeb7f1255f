/*
 * Presenter for the industry search. searchIndustry sends the keyword with the user's token to
 * ClientModel on the IO scheduler and passes either the response or the error text to the View on
 * the main thread.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.IndustrySearchContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

//行业搜索 的 presenter
public class IndustrySearchPresenter implements IndustrySearchContract.Presenter {

    private IndustrySearchContract.View mView;
    private ClientModel mModel;
    /**
     * Holds pending searches so unSubscribe can cancel them.
     */
    private CompositeSubscription mSubscriptions;

    public IndustrySearchPresenter(IndustrySearchContract.View view){
        this.mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() cancels every pending search but keeps the composite usable, so a new keyword
        // can still be searched.
        mSubscriptions.clear();
    }

    @Override
    public void searchIndustry(String keyWord) {
        // The token is read at each call and passed even if absent; the keyword is sent as given.
        Subscription subscription = mModel
                .searchIndustry(keyWord,UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", ""+NetErrorUtils.handleThrowable(e));
                        // handleThrowable runs twice, once for the log and once for the text
                        // shown.
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", ""+baseResponse);
                        // The raw response goes to the view, which parses the matching industries
                        // itself.
                        mView.showSearchIndustryResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
