/*
 * Sends a clerk registration, read from a JSON object, to the model and hands the view either the
 * parsed Register or null when the request fails. The request runs on the io scheduler and reports
 * on the Android main thread. Its subscription is kept in a composite, so unSubscribe can cancel
 * it once the view goes away.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.contract.mine.ClerkRegisterContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Register;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClerkRegisterPresenter implements ClerkRegisterContract.Presenter {

    private CompositeSubscription mSubscriptions;
    private MineModel mModel;
    private ClerkRegisterContract.View mView;

    public ClerkRegisterPresenter(ClerkRegisterContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite open, so this presenter can still start new requests afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void registerClerk(JSONObject jsonObject) {
        try {
            // getString throws when a key is missing, so an object lacking realname, phone,
            // password or shop_id jumps to the catch before any request is sent, and the view is
            // not called.
            String name = jsonObject.getString("realname");
            String phone = jsonObject.getString("phone");
            String password = jsonObject.getString("password");
            String group = jsonObject.getString("shop_id");
            Subscription subscription = mModel.registerClerk(phone,password,name,group)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Register>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("register_result", e + "");
                            // Null stands for failure here, since the error itself is only logged;
                            // the view has to treat a null Register as a failed registration.
                            mView.showRegisterResultView(null);
                        }

                        @Override
                        public void onNext(Register register) {
                            LogUtils.e("register_result", register+"");
                            mView.showRegisterResultView(register);
                        }
                    });
            mSubscriptions.add(subscription);

        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
