/*
 * Acts as the presenter for the add-client screen. Each request method takes an RxJava observable
 * from ClientModel or MineModel, subscribes it on the io scheduler and observes it on the Android
 * main thread. It then hands the BaseResponse to one matching show...View callback on the view.
 * Every subscription goes into one CompositeSubscription, so unSubscribe cancels all pending
 * requests together while later calls can still add new ones. Most failures are turned into text
 * by NetErrorUtils and sent to showNetErrorView, but getIndustryData and chechPhoneExist only log
 * theirs. getDistrictList is the one synchronous method: it parses cached JSON and returns the
 * result directly.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.AddClientContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.DistrictFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientInfo;
import com.evlevex.tonglian.model.newentity.client.ClientPermissionBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The presenter keeps the view for its whole life, and every callback below reaches it only while
 * the matching subscription is still in the set.
 */
public class AddClientPresenter implements AddClientContract.Presenter {

    private AddClientContract.View mView;
    /**
     * Every request adds its Subscription here, and unSubscribe relies on this to stop callbacks
     * to the view.
     */
    private CompositeSubscription mSubscriptions;
    private ClientModel mModel;

    public AddClientPresenter(AddClientContract.View view) {
        mView = view;
        // The model is fetched through its getInstance accessor rather than built here, and every
        // request except the MineModel ones goes through it.
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * No request starts on subscribe; each one starts only when its own method is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every request still in flight, so none of their onNext or onError
        // handlers reach the view afterwards. It also empties the set while leaving it usable, so
        // requests made after this call still get tracked.
        mSubscriptions.clear();
    }



    @Override
    public void addClient(Map<String,Object> map) {
        // The map goes to the model unchanged and no token is added here, so every field the
        // server needs, the token included, must already be in it.
        Subscription subscription = mModel.addClient(map)
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw message is logged first, then the value from NetErrorUtils is
                        // logged and shown. Concatenating it with "" turns a null result into the
                        // text "null" rather than throwing.
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse",clientResponse+"");
                        // The response goes to the view without a code check, so the view decides
                        // how to treat a server-side failure.
                        mView.showAddResultView(clientResponse);
                    }



                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadClientInfo(int id) {
        // The token is read from UserInfoUtils through the application instance, so this method
        // needs no context from the caller.
        Subscription subscription = mModel.loadClientInfo(id, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse<ClientInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<ClientInfo> clientResponse) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse",clientResponse+"");
                        mView.showLoadClientView(clientResponse);
                    }


                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void getCityList() {
        // City data arrives as a raw BaseResponse, so the view has to read or convert its payload
        // itself.
        Subscription subscription = mModel.getCityList(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse",clientResponse+"");
                        mView.showCityResultView(clientResponse);
                    }

                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getPermission(String token) {
        // The token is forwarded as given. It is not read from UserInfoUtils here, unlike
        // loadClientInfo and getCityList.
        Subscription subscription = mModel.getPermission(token)
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse<ClientPermissionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<ClientPermissionBean> clientResponse) {
                        // This handler logs through toString() instead of the string concatenation
                        // used by the other handlers, so it expects a non-null response.
                        com.evlevex.tonglian.common.utils.LogUtils.e("getPermission",clientResponse.toString());
                        mView.showGetPermissionResultView(clientResponse);
                    }

                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getIndustryData() {
        // Industry data comes from MineModel, not from the ClientModel held in mModel, and this
        // call passes no token.
        Subscription subscription = MineModel.getInstance().getIndustryData()
            .subscribeOn(Schedulers.io())                     //订阅
            .observeOn(AndroidSchedulers.mainThread())          //在main中执行
            .subscribe(new Subscriber<BaseResponse>() {

                @Override
                public void onCompleted() {

                }

                // A failure here is only logged. showNetErrorView is not called, so the view gets
                // no callback when this request fails.
                @Override
                public void onError(Throwable e) {
                    LogUtils.e("brandIndustryResponse-error",""+NetErrorUtils.handleThrowable(e));
                }

                @Override
                public void onNext(BaseResponse clientResponse) {
                    LogUtils.e("brandIndustryResponse--doOnNext",clientResponse+"");
                    mView.showGetIndustryDataResultView(clientResponse);

                }

            });
        mSubscriptions.add(subscription);
    }

    @Override
    public void chechPhoneExist(String phone, String token) {
        // Both the phone number and the token come from the caller, and neither is checked before
        // the request is sent.
        Subscription subscription = mModel.chechPhoneExist(phone,token)
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in getIndustryData, a failure is only logged, with the same log tag,
                        // and the view is not told.
                        LogUtils.e("brandIndustryResponse-error",""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("brandIndustryResponse--doOnNext",clientResponse+"");
                        mView.showChechPhoneExistResultView(clientResponse);

                    }

                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void searchAgentPhone(String search_key, int select_city_id, String mAuthToken) {
        // The request goes through MineModel.getStoreNamePhone, and the search key, city id and
        // caller's token are forwarded unchanged. The typed list of ProjectNamePhone reaches the
        // view inside its response without filtering.
        Subscription subscription = MineModel.getInstance().getStoreNamePhone(search_key,select_city_id,mAuthToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ProjectNamePhone>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<List<ProjectNamePhone>> response) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("success","" + response);
                        mView.showGetAgentPhoneResultView(response);
                    }

                });
        mSubscriptions.add(subscription);
    }


    /**
     * Runs on the calling thread with no subscription. It reads the JSON string cached by
     * UserInfoUtils, parses it into ProjectFilter with Gson and returns that object's area list.
     */
    @Override
    public ArrayList<DistrictFilter> getDistrictList(Context context) {
        String allCase = UserInfoUtils.getProjectFilter(context);

        // Gson returns null for null input, so missing JSON makes getArea throw
        // NullPointerException. That exception, like a parse error, is caught, so callers must
        // treat a null return as no districts available.
        try {
            return new Gson().fromJson(allCase, ProjectFilter.class).getArea();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void searchIndustry(String search_key) {
        // The token is read from UserInfoUtils here, as in loadClientInfo. Both the result and any
        // error reach the view.
        Subscription subscription = mModel.searchIndustry(search_key,UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("success","" + response);
                        mView.showSearchIndustryResultView(response);
                    }

                });
        mSubscriptions.add(subscription);




    }
}
