/*
 * Backs the house detail screen. Each public method sends one request through the shared HomeModel
 * on the IO scheduler. It then hands the reply to a matching show method on the view on the main
 * thread, or a network error message to showNetErrorView. Every request subscription goes into one
 * composite that unSubscribe clears. The nearby list is the only paged call. getNearbyLists stores
 * the caller's request map and restarts at page 1, and loadMore reuses that map for the next page.
 * loadNearbyLists writes the page fields into the map and steps the counter back when a later page
 * fails.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ProjectDetailsFragmentContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 房源详情界面
 */
public class ProjectDetailsFragmentPresenter implements ProjectDetailsFragmentContract.Presenter {
    private CompositeSubscription mSubscriptions;
    private ProjectDetailsFragmentContract.View mView;
    private HomeModel mModel;

    /**
     * The model is the shared HomeModel instance, and this composite holds every request the
     * presenter starts.
     */
    public ProjectDetailsFragmentPresenter(ProjectDetailsFragmentContract.View view) {
        mView = view;
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() keeps the composite usable, so a request started after unSubscribe is still
        // tracked and can be cancelled later.
        mSubscriptions.clear();
    }

    @Override
    public void getHouseDetails(int houseId, String token, String userId, String deviceId) {
        Subscription subscription = mModel.getProjectDetailsNew(houseId, token, userId,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        // The handled error is turned into a String by concatenation, so even a
                        // null result reaches the view as the text "null".
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showProjectDetailsView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitGenjin(Map<String, Object> mRequestMap) {
        Subscription subscription = mModel.commitGenjin(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showCommitGenjinResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void bindPhone(final String tel, int userId, String token, String landlordId, int houseId, int bindType) {
        // tel is final because the callback hands it back to showBindPhoneResultView together with
        // the reply.
        Subscription subscription = mModel.bindPhone(tel,userId,token,landlordId,houseId,bindType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showBindPhoneResultView(baseResponse,tel);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitUnBind(Map<String, Object> mRequestMap) {
        Subscription subscription = mModel.commitUnBind(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showUnBindResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getDetailAddress(int id, String deviceId,int site_area,String token) {
        // The request map is built here. The device id is sent under the "device" key.
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("id",id);
        hashMap.put("device",deviceId);
        hashMap.put("site_area",site_area);
        // The token goes inside the map under "AuthToken", the same key uploadPic uses for its
        // form field.
        hashMap.put("AuthToken",token);
        Subscription subscription = mModel.getDetailAddress(hashMap)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showDetailAddressResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Next page number to request; getNearbyLists resets it to 1, each load moves it on by one,
     * and loadNearbyLists may roll it back.
     */
    private int mPageNo = 1;
    /**
     * Fixed page size, written into every nearby-list request.
     */
    private int mPagesize = 10;
    /**
     * The caller's map, held by reference, so the pageNo and pageSize keys written later also
     * appear in it; commitGenjin and commitUnBind take a parameter of the same name that hides
     * this field and never touch it.
     */
    private Map<String, Object> mRequestMap;
    @Override
    public void getNearbyLists(Map<String, Object> mRequestMap) {
        // this. is needed because the parameter hides the field of the same name.
        this.mRequestMap = mRequestMap;
        // Resetting here means a fresh search always starts from the first page, whatever an
        // earlier list had reached.
        mPageNo = 1;
        loadNearbyLists();
        // The counter moves after the first request. The first call sends pageNo 1 and leaves
        // mPageNo at 2, and each call here starts again from 1.
        mPageNo++;
    }

    @Override
    public void loadMore() {
        // Incremented after loading, so the request carries the next unfetched page number.
        loadNearbyLists();
        mPageNo++;
    }

    @Override
    public void relateShop(String relatedHouseId, final int houseId, final String token) {
        // The model takes relatedHouseId first here, while unRelateShop passes houseId first;
        // check the model signature before reordering either.
        Subscription subscription = mModel.relateShop(relatedHouseId,houseId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showRelateShopView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unRelateShop(final int position, int houseId, int relatedHouseId, String token) {
        // position is not sent; it comes back to the view with the reply through
        // showUnbindShopResultView.
        Subscription subscription = mModel.unRelateShop(houseId,relatedHouseId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showUnbindShopResultView(baseResponse,position);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getRelatePermission(int houseId, final String relateBy, final int relatedHouseId, final int position) {
        // Only the house id and the stored user token are sent. relateBy, relatedHouseId and
        // position are echoed back to the view with the permission response.
        Subscription subscription = mModel.getRelatePermission(houseId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showGetRelatePermissionView(baseResponse,relateBy,relatedHouseId,position);
                    }
                });
        mSubscriptions.add(subscription);
    }


    private void loadNearbyLists() {
        // The same keys are overwritten on each load, so the map always carries the page being
        // requested now.
        mRequestMap.put("pageNo", mPageNo);
        mRequestMap.put("pageSize", mPagesize);
        // A failed further page steps the counter back, so the next load-more asks for it again.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getNearbyLists(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        // Example: with the counter at 3, loadMore sends page 3 and moves the
                        // counter to 4; if that request fails, pageNo 3 and mPageNo 4 pass the
                        // test and the counter returns to 3. A failed first page is left alone
                        // since getNearbyLists restarts at 1 anyway, and so is a counter that
                        // another call has moved since.
                        if (pageNo > 1 && mPageNo == pageNo + 1) {
                            mPageNo = pageNo;
                        }
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // A reply whose code is not the string "200", a null code included, counts
                        // as a failed page for the rollback, yet it is still passed to
                        // showNearbyListView for the view to handle.
                        if (!"200".equals(baseResponse.getCode()) && pageNo > 1 && mPageNo == pageNo + 1) {
                            mPageNo = pageNo;
                        }
                        mView.showNearbyListView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void setTheDisc(int houseId) {
        // Like getRelatePermission, the token comes from stored user info rather than from a
        // parameter.
        Subscription subscription = mModel.setTheDisc(houseId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showSetDiscResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
