/*
 * Drives the supervision screen's network work: it loads the supervision labels, compresses and
 * uploads a photo, and posts the filled-in supervision record. Each request subscribes on the IO
 * scheduler, delivers its callbacks on the Android main thread and is added to one
 * CompositeSubscription, so unSubscribe cancels whatever is still pending. A photo always passes
 * through uploadPic first, which compresses it and only then hands the resulting file to postPic.
 * Failures in every step reach the view through showNetErrorView with the text that NetErrorUtils
 * derives from the throwable.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ExecuteContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.io.File;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 派报监督
 */
public class ExecutePresenter implements ExecuteContract.Presenter {

    private ExecuteContract.View mView;
    private MineModel mModel;
    /**
     * Holds the Subscription of every request started here, so one call in unSubscribe can cancel
     * them all together.
     */
    private CompositeSubscription mSubscriptions;

    public ExecutePresenter(ExecuteContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // In RxJava 1, clear cancels the held subscriptions but keeps the composite open, unlike
        // unsubscribe, so requests started later are still tracked and cancellable.
        mSubscriptions.clear();
    }

    /**
     * 获取监督标签
     */
    @Override
    public void requestExecuteLabels(String token) {
        // Because callbacks are observed on the main thread, onNext and onError can update the
        // view directly without posting to it.
        Subscription subscription = mModel.getExecuteLabels(token)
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
                        LogUtils.e("executeLabels", response + "");
                        // The view takes the parsed labels, so the untyped data is turned into a
                        // list here. Other codes or empty data show nothing.
                        if (response.getCode().equals("200") && response.getData() != null) {
                            // Writing the untyped data back to JSON and reading it again with the
                            // TypeToken turns whatever structure Gson produced for the response
                            // into typed ExecuteLabel objects; a null result from fromJson is
                            // filtered out below.
                            List<ExecuteLabel> labels = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ExecuteLabel>>() {
                            });
                            if (labels != null) {
                                mView.showExecuteLabels(labels);
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadPic(String picPath, final String token) {
        LogUtils.e("picPath", picPath);
        // Luban gets the application context rather than the view's, and the upload starts only
        // from onSuccess, so a failed compression never sends anything to the server.
        Luban.with(AppApplication.getInstance())
                .load(picPath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file, not the original path, is what gets uploaded.
                        postPic(file, token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error", "error");
                        // A compression failure is reported to the view in the same way as a
                        // network error.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }
                }).launch();
    }

    private void postPic(File compressFile, String token) {
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", compressFile.getName(), RequestBody.create(MediaType.parse("image/*"), compressFile))
                .addFormDataPart("AuthToken", token)
                .build();
        Subscription subscription = mModel.uploadPicExc(multipartBody)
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
                        LogUtils.e("excute", response + "");
                        // The whole response goes to the view whatever its code, so the view
                        // decides what counts as success.
                        mView.showUploadPicResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 提交监督执行
     */
    @Override
    public void postExecuteSupervision(Map<String, Object> data) {
        // The map goes to the model unchanged, so the caller must build every field of the
        // supervision record.
        Subscription subscription = mModel.excute(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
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
                    public void onNext(BaseResponse<Object> response) {
                        LogUtils.e("excute", response + "");
                        mView.showExecuteSupervisionResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
