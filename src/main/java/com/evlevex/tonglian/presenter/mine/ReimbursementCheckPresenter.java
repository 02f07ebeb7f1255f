/*
 * Drives a reimbursement review screen: it loads a paged, filterable list of reimbursement
 * records, sends review decisions, fetches the city site list, compresses and uploads images,
 * commits new records and fetches totals. Every request runs on the io scheduler and reports to
 * the view on the Android main thread, and errors are turned into a message by NetErrorUtils for
 * showNetErrorView. getReimList and getReimSearchList store the filters in fields and reset to
 * page 1, and loadMore and getListRequestMap reuse those fields, so one of the two must be called
 * before loadMore. Each network subscription joins mSubscriptions so that unSubscribe can cancel
 * pending work.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.ReimbursementContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class ReimbursementCheckPresenter implements ReimbursementContract.Presenter {

    private ReimbursementContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions; //rxjava批量任务类

    /**
     * 1-based page of the current list request, reset to 1 by each new list or search and moved by
     * loadMore.
     */
    private int mPageNo = 1; // 页码
    private int mPageSize = 10;
    /**
     * List type, sent as "type" and handed back to the view with each list result.
     */
    private String mState;
    /**
     * Only the value "1" changes the request, adding is_submit_my=1; it must be set before any
     * list load because getListRequestMap calls equals on it.
     */
    private String mParentType;
    private String mToken;
    /**
     * Set only by getReimList, so a search reuses the site id from the last getReimList call, or 0
     * if getReimList has never been called.
     */
    private int mSiteId;
    /**
     * mSearchKey and mCondition are set only by getReimSearchList and are not cleared by
     * getReimList, so a later plain list still carries the last search filter.
     */
    private String mSearchKey;
    private String mCondition; //搜索条件

    public ReimbursementCheckPresenter(ReimbursementContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void getReimList(String parentType,String state, String token,int siteId) {
        // A new filter always starts from the first page, so the view receives page 1 of the new
        // list.
        mPageNo = 1;
        mParentType = parentType;
        this.mState = state;
        this.mToken = token;
        mSiteId = siteId;
        loadList();
    }



    @Override
    public void loadMore() {
        // The page is advanced before the request is sent. It is restored if the request fails.
        mPageNo += 1;
        loadList();
    }

    /**
     * Shared by getReimList, getReimSearchList and loadMore; the request map is built at call
     * time, so it reflects mPageNo as the caller has just set it.
     */
    private void loadList() {
        Subscription subscription = mModel.getReimCheckList(getListRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // A failed further page is asked for again by the next load-more.
                        if (mPageNo > 1) mPageNo--;
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A response whose code is not "200" is treated like a failure for paging:
                        // on page 3, a "500" response sets mPageNo back to 2, so the next loadMore
                        // asks for page 3 again; page 1 is never lowered, and the view still gets
                        // the response.
                        if (!"200".equals(response.getCode()) && mPageNo > 1) mPageNo--;
                        mView.showListResultView(response,mState);

                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void check(int id, String remark, String status) {
        // The token is read from UserInfoUtils at call time rather than taken from mToken, so a
        // review decision does not depend on a list having been loaded.
        Subscription subscription = mModel.checkReim(id,remark, status, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showCheckResult(response);
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void getCitySiteList(String token) {
        // The site list comes from HomeModel rather than mModel, and the token is passed on as
        // given.
        Subscription subscription = HomeModel.getInstance().getAgentGroupSite(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        mView.showCityResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> list) {
        // Paths are gathered in the order of the picked list.
        List<String> paths = new ArrayList<>();
        for (MediaFile mediaFile : list) {

            paths.add(mediaFile.path());
        }
        // Images are compressed with Luban on the io thread, and then uploaded from the main
        // thread. Luban's ignoreBy(100) leaves files of 100 KB or less uncompressed.
        mSubscriptions.add(Observable.just(paths)

                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            return Luban.with(AppApplication.getInstance())
                                    .ignoreBy(100)
                                    .load(list)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Returning null instead of throwing keeps the chain going and lets the
                        // main-thread step below report the failure.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> list) {
                        // compression failed, nothing to upload; the view hears it as a failed
                        // request
                        if (list == null) {
                            mView.showNetErrorView("");
                            return;
                        }
                        uploadPic(list);
                    }
                }));

    }

    private void uploadPic(List<File> list) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type","chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < list.size(); i++) {
            builder.addFormDataPart("image[]", list.get(i).getName(), RequestBody.create(MediaType.parse("image/*"),list.get(i)));
        }
        MultipartBody requestBody = builder.build();
        Subscription subscription = ClientModel.getInstance().uploadPic(requestBody)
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
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commit(Map<String, Object> params) {
        // The caller's map is sent as given; the presenter adds no token or paging fields here.
        Subscription subscription = mModel.putAddReimPic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        // A null response produces no view call.
                        if(response!=null){
                            mView.showCommitResultView(response);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getTotal2(String token, String type) {
        // The token and type are passed straight to the model, and a non-null result goes only to
        // showGetTotalResultView.
        Subscription subscription = mModel.getTotal2(token,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        if(response!=null){
                            mView.showGetTotalResultView(response);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }
    @Override
    public void getReimSearchList(String searchKey, String condition,String parentType, String state, String token) {
        mSearchKey = searchKey;
        mCondition = condition;
        mParentType = parentType;
        mState = state;
        mToken = token;
        mPageNo = 1;
        loadList();
    }
    /**
     * page_no, page_size, type, AuthToken and site_id are present in every request, and
     * is_submit_my and at most one search key are added case by case.
     */
    private HashMap<String, Object> getListRequestMap() {
        HashMap<String, Object> listRequestMap = new HashMap<>();
        listRequestMap.put("page_no", mPageNo);
        listRequestMap.put("page_size", mPageSize);
        listRequestMap.put("type", mState);
        if(mParentType.equals("1")){
            listRequestMap.put("is_submit_my","1");
        }
        listRequestMap.put("AuthToken", mToken);
        // With no condition no search key is sent; the first condition literal sends mSearchKey as
        // agent_name, the second sends it as id, and any other value adds nothing, so a key of
        // "42" under the second condition adds id=42.
        if (StringUtils.isEmpty(mCondition)){

        }else if(mCondition.equals("提交人")){
            listRequestMap.put("agent_name",mSearchKey);
        }else if(mCondition.equals("费用ID")){
            listRequestMap.put("id",mSearchKey);
        }
        listRequestMap.put("site_id",mSiteId);
        return listRequestMap;
    }

    /**
     * Empty: nothing is loaded when the view subscribes, so loading starts only with getReimList
     * or getReimSearchList.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but leaves the composite usable, so the same
        // presenter can start new requests afterwards.
        mSubscriptions.clear();
    }
}
