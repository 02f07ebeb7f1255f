/*
 * Loads the paged square list for a site and district, in either a normal or a hot variant, and
 * also department and city-site data, all through MineModel. List state lives in mToken, mSiteId,
 * mDistrictId, mKeyword and mPageNo. getSquareList, getHotSquareList and updateSearchKeyWord set
 * that state and reset to page 1, loadMore advances the page, and getRequestMap reads the state
 * each time a list request is built. Requests run on the IO scheduler, report to the view on the
 * main thread, and are gathered in one CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.home;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.SquareListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SquareListPresenter implements SquareListContract.Presenter {

    private SquareListContract.View mView;

    private MineModel mModel;

    private CompositeSubscription mSubscriptions;

    private int mPageNo = 1;
    private int mPageSize = 15;
    private String mToken;
    private int mSiteId;
    private int mDistrictId;
    /**
     * Set only by updateSearchKeyWord and never reset by the other loaders. A keyword therefore
     * stays in every later list request, hot ones included, until another search replaces it.
     */
    private String mKeyword;

    public SquareListPresenter(SquareListContract.View view) {
        mView = view;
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
    public void getSquareList(String token, int siteId, int districtId) {
        mToken = token;
        mSiteId = siteId;
        mDistrictId = districtId;
        // Restarting at page 1 keeps earlier loadMore calls from carrying over to the new site or
        // district.
        mPageNo = 1;
        loadSquareList();
    }

    @Override
    public void getHotSquareList(String token, int siteid, int districtId) {
        mToken = token;
        mSiteId = siteid;
        mDistrictId = districtId;
        mPageNo = 1;
        loadHotSquareList();
    }

    @Override
    public void loadMore(boolean hot) {
        // The flag must match the last initial load. After getHotSquareList, loadMore(true)
        // fetches hot page 2, while loadMore(false) would ask the normal list for page 2 instead.
        mPageNo++;
        if (hot) {
            loadHotSquareList();
        } else {
            loadSquareList();
        }
    }

    @Override
    public void getDepartment(String token) {
        Subscription subscription = mModel.getDepartment(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw e.getMessage() is logged first; then the converted message is
                        // logged and passed to the view.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showDepartmentResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * 加载广场列表
     */
    private void loadSquareList() {
        Subscription subscription = mModel.getSquareList(getRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showSquareListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 加载热门广场列表
     */
    private void loadHotSquareList() {
        Subscription subscription = mModel.getHotSquareList(getRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The normal and hot loaders both deliver to showSquareListResultView, so
                        // the view gets no sign of which list a page came from.
                        mView.showSquareListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Rebuilt from the fields on each call. Example: token "t", page 2, site 3, district 5 and
     * keyword "a" give AuthToken=t, page_no=2, page_size=15, site_id=3, district_lable_id=5 and
     * title=a. When StringUtils.isEmpty reports the keyword empty, title is left out.
     */
    public Map<String, Object> getRequestMap() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("AuthToken", mToken);
        requestMap.put("page_no", mPageNo);
        requestMap.put("page_size", mPageSize);
        requestMap.put("site_id", mSiteId);
        requestMap.put("district_lable_id", mDistrictId);
        if (!StringUtils.isEmpty(mKeyword)) {
            requestMap.put("title", mKeyword);
        }
        return requestMap;
    }

    @Override
    public void getCitySite() {
        // Reads the token through UserInfoUtils from the application instance instead of using
        // mToken, so this call can run before any list has been loaded.
        Subscription subscription = MineModel.getInstance().getCitySite(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showGetCitySiteResult(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void updateSearchKeyWord(String token, int siteId, int districtId, String keyword) {
        mToken = token;
        mSiteId = siteId;
        mDistrictId = districtId;
        mKeyword = keyword;
        // Only the normal list is reloaded, at page 1. A search never calls the hot endpoint
        // directly, though a later loadMore(true) would send the stored keyword there.
        mPageNo = 1;
        loadSquareList();
    }
}
