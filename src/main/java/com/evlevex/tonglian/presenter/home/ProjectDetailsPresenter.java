/*
 * Presents the project-detail screen's network requests and routes their results back to a
 * ProjectDetailsContract.View. Each public method calls HomeModel (checkDeviceToken calls
 * MineModel) for an observable, runs it on the io scheduler, delivers callbacks on the Android
 * main thread, and hands each response to the matching View method. Errors from every request go
 * through NetErrorUtils.handleThrowable and then to showNetErrorView. Every Subscription is added
 * to one CompositeSubscription, so unSubscribe cancels whatever is still pending. Nearby listings
 * are paged: getNearbyLists must run before loadMore, since the stored request map and the page
 * counter are shared across calls.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.ProjectDetailsContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProjectDetailsPresenter implements ProjectDetailsContract.Presenter {

    /**
     * Receives every success and error callback; set once in the constructor and used from the
     * main thread because of observeOn.
     */
    private ProjectDetailsContract.View mView;
    private HomeModel mModel;
    /**
     * Collects each request's Subscription so unSubscribe can cancel all pending requests in one
     * step.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Page counter for nearby listings, starting at 1; only loadMore changes it, adding one per
     * call.
     */
    private int mPageNo = 1;
    /**
     * Sent as pageSize with each nearby-list request; no shown code changes it, so every page asks
     * for 10.
     */
    private int mPagesize = 10;
    /**
     * Null until getNearbyLists runs; it holds the caller's own map by reference, so the pageNo
     * and pageSize keys written later land in that same map.
     */
    private Map<String, Object> mRequestMap;
    /**
     * No request starts here and subscribe is empty, so nothing is loaded until the View calls one
     * of the request methods.
     */
    public ProjectDetailsPresenter(ProjectDetailsContract.View view) {
        mModel = HomeModel.getInstance();
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // CompositeSubscription.clear unsubscribes and drops every pending request, so no late
        // callback reaches mView, yet the composite stays usable and later requests can still be
        // added, unlike unsubscribe, which would cancel every later add at once.
        mSubscriptions.clear();
    }

    @Override
    public void getHouseDetails(int id, String token, String userId, String deviceId) {
        // Forwards all four values to the model unchanged; the same pattern as the other requests
        // applies: work on Schedulers.io, callbacks on the main thread, and each emitted response
        // passed to the View.
        Subscription subscription = mModel.getProjectDetailsNew(id, token, userId, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleThrowable is called twice, once for the log and once for the View;
                        // the "" + prefix turns a null result into the text "null" rather than
                        // passing null on.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showProjectDetailsView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitGenjin(Map<String, Object> map) {
        // The caller builds the whole request map; the presenter adds no keys and passes it to the
        // model as is.
        Subscription subscription = mModel.commitGenjin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showCommitGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getHouseState(int id, String token) {
        // Typed as BaseResponse of a List of ShopDetailStates, so showGetStateResultView receives
        // the parsed list without a cast, matching the contract's signature.
        Subscription subscription = mModel.getShopState(id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ShopDetailStates>>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopDetailStates>> response) {
                        LogUtils.e("success", "" + response);
                        mView.showGetStateResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void bindPhone(String phone, int userId, String token, String landlordId, int houseId, int bindType) {
        // The last parameter, bindType, goes to the model unchanged.
        Subscription subscription = mModel.bindPhone(phone, userId, token, landlordId, houseId, bindType )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // The phone number from the call is handed back with the response, so the
                        // View can show which number the bind result refers to.
                        mView.showBindPhoneResultView(response, phone);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void checkDeviceToken(String device, String token, String pwd) {
        // The only request that goes through MineModel rather than mModel; the success path hands
        // the response to showGetAgentStatus without logging it.
        Subscription subscription = MineModel.getInstance().checkDeviceToken(device, token, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the raw exception message before the converted one; the View still
                        // only gets the handleThrowable text.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showGetAgentStatus(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void collect(String agentId, int houseId, String status, String token) {
        // The status string goes to the model unchanged; the View reads the outcome only from the
        // response passed to showCollectStatus.
        Subscription subscription = mModel.collectStatus(agentId, houseId, status, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showCollectStatus(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void recommendJigong(final int type, int shopId, String token) {
        // type is declared final so the anonymous Subscriber can capture it; it is echoed to
        // showRecommendJigongResultView, letting the View tell which kind of recommendation the
        // response answers.
        Subscription subscription = mModel.recommendJigong(type, shopId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showRecommendJigongResultView(response, type);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitUnBind(Map<String, Object> map) {
        // As with commitGenjin, the map is built entirely by the caller and sent unchanged.
        Subscription subscription = mModel.commitUnBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUnBindResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getDetailAddress(int id, String device, int siteArea, String authToken) {
        // Builds the request map with the server's key names; for example id 12, siteArea 2 gives
        // id=12, device, site_area=2 and AuthToken entries in one HashMap.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("device", device);
        map.put("site_area", siteArea);
        map.put("AuthToken", authToken);
        Subscription subscription = mModel.getDetailAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showDetailAddressResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getNearbyLists(Map<String, Object> requestMap) {
        // Stores the map for later loadMore calls, then requests the page that mPageNo currently
        // holds, which is 1 when loadMore has not yet run.
        mRequestMap = requestMap;
        // loadMore advances the page itself
        loadNearbyLists();
    }

    @Override
    public void loadMore() {
        // Requires an earlier getNearbyLists call; otherwise mRequestMap is null and
        // loadNearbyLists throws a NullPointerException at its first put. Trace: getNearbyLists
        // sends pageNo 1, then each loadMore sends 2, then 3.
        mPageNo ++ ;
        loadNearbyLists();
    }

    @Override
    public void relateShop(String relatedHouseId, int houseId, String authToken) {
        // relatedHouseId is a String here but an int in unRelateShop; each is passed to the model
        // in the type it arrives in.
        Subscription subscription = mModel.relateShop(relatedHouseId, houseId, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showRelateShopView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unRelateShop(int position, int houseId, int relatedHouseId, String authToken) {
        // position is not sent to the model; it comes back in showUnbindShopResultView so the View
        // knows which list row the result belongs to.
        Subscription subscription = mModel.unRelateShop(houseId, relatedHouseId, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUnbindShopResultView(response, position);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getRelatePermission(int shopId, String type, int cancelShopId, int position) {
        // Only shopId is sent, together with the token read from UserInfoUtils at call time.
        // type, cancelShopId and position come back untouched in the callback.
        Subscription subscription = mModel.getRelatePermission(shopId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showGetRelatePermissionView(response, type, cancelShopId, position);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Shared by getNearbyLists and loadMore: writes the paging keys into the stored map and sends
     * it, so every filter key the caller set is resent unchanged with each page.
     */
    private void loadNearbyLists() {
        // put overwrites the pageNo and pageSize from the previous request, so each call carries
        // the latest counter and one map serves every page.
        mRequestMap.put("pageNo", mPageNo);
        mRequestMap.put("pageSize", mPagesize);
        Subscription subscription = mModel.getNearbyLists(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // Every page goes to the same View method; the presenter does not mark
                        // whether a response is the first page or a later one, so the View must
                        // tell them apart.
                        mView.showNearbyListView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void setTheDisc(int id) {
        // The token is read from UserInfoUtils when the call is made, not passed in by the caller,
        // the same way getRelatePermission gets it.
        Subscription subscription = mModel.setTheDisc(id, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showSetDiscResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
