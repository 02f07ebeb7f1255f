/*
 * Drives a paged list of a broker's client viewing records and also loads the city-site list and
 * the check types for that screen. updateSearchStatus stores the search state and loads page 1.
 * loadMoreClientList advances the page over the same state. A failed page moves the page counter
 * back so the same page can be asked for again. Each request runs on the io scheduler, delivers on
 * the main thread and is tracked so unSubscribe can cancel it.
 */
package com.evlevex.tonglian.presenter.office;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeLookClientContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 经纪人 历史带看客户 P层
 */

public class OfficeLookClientPresenter implements OfficeLookClientContract.Presenter {

    private OfficeLookClientContract.View mView;
    private OfficeModel mModel;
    private CompositeSubscription mSubscriptions;
    private Context mContext;

    /**
     * Page to request next. It can drop to 0 after a failed first page, so the next
     * loadMoreClientList asks for page 1 again.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private int mAgentId;
    /**
     * Token supplied by updateSearchStatus and reused for every later page.
     */
    private String mToken;
    private String mParentState;
    private String mType;

    public OfficeLookClientPresenter(OfficeLookClientContract.View view, Context context){
        mView = view;
        mContext = context;
        mModel = OfficeModel.getInstance();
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
    public void updateSearchStatus(String searchType,int agentId,String authToken,String parentState) {
        // A new search always restarts at page 1 and replaces all four stored criteria before
        // loading.
        mPageNo = 1;
        mType = searchType;
        mAgentId = agentId;
        mToken = authToken;
        mParentState = parentState;
        loadLookClientList();
    }

    @Override
    public void loadMoreClientList() {
        // Reuses the criteria from the last updateSearchStatus call, so that call must come first.
        mPageNo += 1;
        loadLookClientList();
    }

    private void loadLookClientList(){

        // Records which page this request is for. The callbacks can then tell whether a newer
        // search has moved mPageNo since.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getLookClientList(mParentState,mType,mAgentId,mToken,mPageNo,mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only if nothing changed meanwhile. Example: page 3 fails
                        // while mPageNo is still 3, so it becomes 2 and the next load-more asks
                        // for 3 again. If a new search had reset mPageNo to 1, the stale failure
                        // leaves it alone.
                        if (mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }


                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("mParentState=====",mParentState+"  mType=========="+mType);
                        LogUtils.e("clientResponse",baseResponse+"");
                        // A non-"200" code, including a null code, counts as a failed page and
                        // gets the same rollback as onError.
                        if (!"200".equals(baseResponse.getCode()) && mPageNo == pageNo) {
                            mPageNo = pageNo - 1;
                        }
                        // The whole response goes to the view without a null check.
                        mView.showLookClientListView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCitySiteList(String agentPhone, int siteId) {
        // Site list lookup through ClientModel, using the stored user token rather than the search
        // token.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone,siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse",response+"");
                        mView.showCityResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCheckType() {
        // Check types need only the user token. Both success and error go straight to the view.
        Subscription subscription = ClientModel.getInstance().getCheckType(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse",baseResponse+"");
                        mView.showCheckTypeView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
