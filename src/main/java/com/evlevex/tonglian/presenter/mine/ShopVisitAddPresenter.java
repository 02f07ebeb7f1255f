/*
 * Supports adding a shop visit record: it checks a phone number's state and submits a visit form
 * with two photos. applyShopVisitAdd compresses the image paths with Luban on an io thread, then
 * hands the compressed files to applyVisitToServer, which builds a multipart form from the request
 * map and the photos and posts it through MineModel. Results and network errors reach the view on
 * the main thread, and the requests sent through MineModel are kept in mSubscriptions for
 * unSubscribe.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ShopVisitAddContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class ShopVisitAddPresenter implements ShopVisitAddContract.Presenter {

    private MineModel mModel;
    private ShopVisitAddContract.View mView;
    private CompositeSubscription mSubscriptions;

    public ShopVisitAddPresenter(ShopVisitAddContract.View view) {
        this.mView = view;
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
    public void checkPhoneRegisterState(String phone, String token) {
        // Phone and token go straight to MineModel, and the raw response is handed to the view,
        // which reads the state from it.
        Subscription subscription = mModel.getShopSearchPhoneState(phone, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("response",""+response);
                        mView.showPhoneStateResultView(response);
                    }


                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void applyShopVisitAdd(Map<String, Object> requestMap, ArrayList<String> images) {
        // Luban's get() compresses synchronously, so the first observeOn moves that work onto io.
        // A failure is caught and becomes an empty list, and the size check in applyVisitToServer
        // then sends nothing.
        Observable.just(images).observeOn(Schedulers.io()).map(new Func1<ArrayList<String>, List<File>>() {
            @Override
            public List<File> call(ArrayList<String> strings) {
                try {
                    return Luban.with(AppApplication.getInstance())
                            .load(strings)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }
        }).observeOn(Schedulers.io()).subscribe(new Subscriber<List<File>>() {
            @Override
            public void onCompleted() {
                LogUtils.e("file_compress_complete", "complete");
            }
            @Override
            public void onError(Throwable e) {
                // This only logs; the view gets no message here.
                LogUtils.e("file_compress_error", "error");
            }

            @Override
            public void onNext(List<File> files) {
                LogUtils.e("file_compress_success","success");
                applyVisitToServer(requestMap,files);
            }
        });
    }

    private void applyVisitToServer(Map<String, Object> requestMap, List<File> files) {
        // Exactly two files are needed: the first returned file is sent as scene_photo and the
        // second as shop_scene_photo. Any other count sends nothing and calls no view method.
        if (files!=null&&files.size()==2){
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("scene_photo", files.get(0).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(0)))
                    .addFormDataPart("shop_scene_photo", files.get(1).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(1)))
                    .addFormDataPart("user_id", "" + requestMap.get("user_id"))
                    .addFormDataPart("usertable", "" + requestMap.get("usertable"))
                    .addFormDataPart("visitor", "" + requestMap.get("visitor"))
                    .addFormDataPart("visitor_name", "" + requestMap.get("visitor_name"))
                    .addFormDataPart("groupname", "" + requestMap.get("groupname"))
                    .addFormDataPart("agentshopname", "" + requestMap.get("agentshopname"))
                    .addFormDataPart("sub_shopname", "" + requestMap.get("sub_shopname"))
                    .addFormDataPart("leader_name", "" + requestMap.get("leader_name"))
                    .addFormDataPart("leader_phone", "" + requestMap.get("leader_phone"))
                    .addFormDataPart("remarks", "" + requestMap.get("remarks"))
                    .addFormDataPart("version", "" + requestMap.get("version"))
                    .addFormDataPart("province", "" + requestMap.get("province"))
                    .addFormDataPart("city", "" + requestMap.get("city"))
                    .addFormDataPart("landmark", "" + requestMap.get("landmark"))
                    .addFormDataPart("address", "" + requestMap.get("address"))
                    .addFormDataPart("longitude", "" + requestMap.get("longitude"))
                    .addFormDataPart("latitude", "" + requestMap.get("latitude"))
                    .addFormDataPart("shop_address", "" + requestMap.get("shop_address"))
                    .addFormDataPart("shop_longitude", "" + requestMap.get("shop_longitude"))
                    .addFormDataPart("shop_latitude", "" + requestMap.get("shop_latitude"))
                    .addFormDataPart("distance","" + requestMap.get("distance"))
                    .addFormDataPart("token", "" + requestMap.get("token")).
                    build();
            // The body is already complete, so MineModel only posts it; the posting runs on io and
            // the result is shown on the main thread.
            Subscription subscription = mModel.shopVisitAdd(requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error-message", e.getMessage());
                            LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(Response response) {
                            LogUtils.e("response",""+response);
                            mView.showShopVisitAddResultView(response);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }
}
