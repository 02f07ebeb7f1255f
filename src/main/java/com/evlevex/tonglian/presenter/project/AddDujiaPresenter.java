/*
 * Sends the form data for one listing to the server through HomeModel, either as a new entry via
 * commit or as an edit via update, uploads picked image files through ClientModel, and loads an
 * existing entry with getDujiaDate. Every network call follows the same path: the Observable is
 * subscribed on the IO scheduler, results arrive on the Android main thread, and success or
 * failure is forwarded to the AddDujiaContract.View. All live subscriptions are collected in one
 * CompositeSubscription, so unSubscribe can stop pending requests before the view goes away.
 */
package com.evlevex.tonglian.presenter.project;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.AddDujiaContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddDujiaPresenter implements AddDujiaContract.Presenter{
    private AddDujiaContract.View mView;
    private HomeModel mModel;
    /**
     * Holds every request started by this presenter; unSubscribe clears it so callbacks stop
     * reaching the view after teardown.
     */
    private CompositeSubscription mSubscriptions;


    public AddDujiaPresenter(AddDujiaContract.View mView) {
        this.mView = mView;
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes all held requests but, unlike unsubscribe, keeps the composite
        // usable, so the same presenter can start new requests afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void commit(Map<String ,Object> object) {
        // The map is passed through unchanged as the request body; because of the IO and
        // main-thread pairing, the view methods below always run on the UI thread.
        Subscription subscribe = mModel.putAddDujia(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        // The raw exception message goes only to the log; the view receives the
                        // text built by NetErrorUtils.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse",clientResponse+"");
                        // A null response is dropped silently, so in that case the view gets
                        // neither a result nor an error.
                        if (clientResponse!= null)
                            mView.showCommitResultView(clientResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void uploadFile(ArrayList<String> paths) {
        // Builds a multipart form with two plain fields first, then one part per path; with an
        // empty list only the type and AuthToken fields are sent.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "exclusive_file_temp");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("image[]", file.getName(), requestBody);
        }
        MultipartBody multipartBody = builder.build();

        // This upload goes through ClientModel rather than mModel, and its response is passed to
        // the view without a null check.
        Subscription subscribe = ClientModel.getInstance().uploadPic(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("success",clientResponse+"");
                        mView.showUploadFileView(clientResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void update(Map<String ,Object> object) {
        // Same flow as commit but through updateDujia; both report to showCommitResultView, so the
        // callback alone does not tell the view which of the two finished.
        Subscription subscribe = mModel.updateDujia(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse",clientResponse+"");
                        if (clientResponse!= null)
                            mView.showCommitResultView(clientResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getDujiaDate(int projectId, int id, String token) {
        // Loads one stored entry by project id and entry id using the given token; only a non-null
        // response reaches showGetDujiaResultView.
        Subscription subscribe = mModel.getDujiaDate(projectId,id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("response",clientResponse+"");
                        if (clientResponse!= null)
                            mView.showGetDujiaResultView(clientResponse);
                    }
                });
        mSubscriptions.add(subscribe);

    }

    /**
     * Runs synchronously with no request: the rent type labels come from the rent_type string
     * array resource and are handed straight to the view as the fixed-size list that Arrays.asList
     * returns.
     */
    public void getRentTypeList(Context context) {
        List<String> stringList = Arrays.asList(context.getResources().getStringArray(R.array.rent_type));
        mView.showGetRentTypeResultView(stringList);
    }
}
