/*
 * Loads the case-manager list for a house from the store or the office service, chosen by a tag,
 * and asks the server for a chat id to contact a user. getCaseManagerList stores the house id,
 * token and tag, then picks the request. Both list requests send the same page, page size and
 * fixed source value. On code "200" they turn the response data into a CaseManager for the view.
 * Requests run on the io scheduler, report on the main thread and are tracked in one
 * CompositeSubscription.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.ContactCaseManagerContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.message.CaseManager;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContactCaseManagerPresenter implements ContactCaseManagerContract.Presenter {

    /**
     * HomeModel singleton used for the store list and the chat id request; the office list goes
     * through OfficeModel.
     */
    private HomeModel mModel;
    private ContactCaseManagerContract.View mView;
    private CompositeSubscription mSubscriptions;
    private String mHouseId;
    private String mToken;
    private String mTagFrom;
    /**
     * Stays at 1 in this class, so only the first page is requested.
     */
    private int mPage = 1;
    private static final int PAGE_SIZE = 20;

    public ContactCaseManagerPresenter(ContactCaseManagerContract.View view) {
        this.mView = view;
        this.mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Besides stopping the Rx requests, this also cancels OkGo requests tagged with the view
        // object.
        mSubscriptions.clear();
        OkGo.getInstance().cancelTag(mView);
    }

    @Override
    public void getCaseManagerList(String houseId, String token,String tagFrom) {
        this.mHouseId = houseId;
        this.mToken = token;
        this.mTagFrom = tagFrom;
       // Only store and office start a request; any other tag stores the values and loads nothing.
       if (mTagFrom.equals("store")){
           getCastManagerStore();
       }else if(mTagFrom.equals("office")){
           getCastManagerOffice();
       }

    }

    private void getCastManagerOffice() {
        // Office list from OfficeModel; its response is handled the same way as in
        // getCastManagerStore.
        Subscription mSubscription = OfficeModel.getInstance().getCasterManagerListOffice(mHouseId, mPage, PAGE_SIZE, mToken, "B-APP")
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
                        // Only code "200" reaches the view; responses with other codes are logged
                        // and go no further.
                        if (baseResponse.getCode().equals("200")) {
                            Gson gson = new Gson();
                            // With the raw BaseResponse the data has no declared type, so it is
                            // written back to JSON and read again as CaseManager to give the view
                            // a typed object.
                            CaseManager caseManager = gson.fromJson(gson.toJson(baseResponse.getData()), CaseManager.class);
                            mView.showGetCaseManagerListResultView(caseManager);
                        }
                    }
                });
        mSubscriptions.add(mSubscription);

    }

    private void getCastManagerStore() {
        // Store list from HomeModel.getCasterManagerList, with the same arguments as the office
        // request.
        Subscription mSubscription = mModel.getCasterManagerList(mHouseId, mPage, PAGE_SIZE, mToken, "B-APP")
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
                        if (baseResponse.getCode().equals("200")) {
                            Gson gson = new Gson();
                            CaseManager caseManager = gson.fromJson(gson.toJson(baseResponse.getData()), CaseManager.class);
                            mView.showGetCaseManagerListResultView(caseManager);
                        }
                    }
                });
        mSubscriptions.add(mSubscription);

    }

    /**
     * Asks the server for a chat id for the given user and mobile; source and isSelf go to the
     * model unchanged. Failures go to showGetUserChatIdErrorView instead of the shared network
     * error view, and a null response is skipped.
     */
    @Override
    public void getUserChatId(String userId, String mobile, String source, int isSelf) {
        Subscription mSubscription = mModel.getUserChatId(userId, mobile, source, isSelf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showGetUserChatIdErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("register_result", "" + baseResponse);
                        if (baseResponse != null) {
                            mView.showGetUserChatIdResultView(baseResponse);
                        }
                    }
                });
        mSubscriptions.add(mSubscription);
    }
}
