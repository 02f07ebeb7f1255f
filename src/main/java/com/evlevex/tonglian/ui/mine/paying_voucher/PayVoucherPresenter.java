/*
 * Implements the voucher screen's presenter, loading the city list for the signed-in user's site
 * and handing it to the view. requestCity reads the token, phone and site ID from stored user
 * info. It runs the ClientModel request on the IO scheduler, delivers results on the Android main
 * thread, and keeps the subscription in a CompositeSubscription. unSubscribe cancels everything
 * pending, so the view should call it when it goes away.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PayVoucherPresenter implements PayVoucherContract.Presenter {

    private final PayVoucherContract.View mView;
    private final ClientModel mModel;
    /**
     * Collects every request subscription so unSubscribe can cancel them together.
     */
    private final CompositeSubscription mSubscription;

    public PayVoucherPresenter(PayVoucherContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes everything pending but keeps the composite usable, so requestCity
        // can still add requests afterwards.
        mSubscription.clear();
    }


    @Override
    public void requestCity() {
        final String phone, token;
        token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        // Without a stored token or phone the request is skipped silently, and the view gets no
        // callback.
        if (token == null) {
            return;
        }
        phone = UserInfoUtils.getUserPhone(AppApplication.getInstance());
        if (phone == null) {
            return;
        }

        int siteId = UserInfoUtils.getSiteId(AppApplication.getInstance());
        mSubscription.add(mModel.getCitySiteList(phone, siteId, token)
                .subscribeOn(Schedulers.io()).observeOn
                        (AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failures are dropped, leaving the view without a city result.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse o) {
                        // Requires code "200" and rejects a data payload whose string form is
                        // "[]".
                        if (o.getCode().equals("200") && !o.getData().toString().equals("[]")) {
                            // The untyped data is serialized back to JSON and parsed as
                            // List<CityBean>, turning the generic payload into typed beans.
                            List<CityBean> cityBeans = GsonUtils.fromJson(GsonUtils.toJson(o.getData(), true),
                                    new TypeToken<List<CityBean>>() {
                                    });
                            // Only a non-empty list reaches the view.
                            if (cityBeans.size() > 0) {
                                mView.showCityResult(cityBeans);
                            }
                        }
                    }
                }));
    }

}
