/*
 * Presenter for the store-opening application. It compresses and uploads photos, then submits the
 * opening confirmation. It holds no Context: Luban and the token lookup both use
 * AppApplication.getInstance(). uploadImage compresses on an io thread and passes the files to
 * uploadPic, which posts one multipart form through ClientModel and reports to
 * showUploadImageView. applyOpen is a separate request. Every network Subscription is kept in
 * mSubscriptions for unSubscribe.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.ApplyOpenContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.io.File;
import java.io.IOException;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

/**
 * 申请开业
 */
public class ApplyOpenPresenter implements ApplyOpenContract.Presenter {

    private ApplyOpenContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * Only the view is needed, because every context use goes through the application instance.
     */
    public ApplyOpenPresenter(ApplyOpenContract.View view) {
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

    /**
     * 压缩图片并上传服务器
     */
    @Override
    public void uploadImage(ArrayList<MediaFile> imgs) {
        // Paths keep the order of imgs, so the compressed files and their upload parts follow that
        // order.
        List<String> paths = new ArrayList<>();
        for (MediaFile path : imgs) {
            paths.add(path.path());
        }
        // Luban's get() compresses on the calling thread, so the map runs on the io scheduler.
        Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> s) {
                        try {
                            // ignoreBy(100) leaves images under 100 KB uncompressed. Using the
                            // application context keeps compression off any screen's Context.
                            return Luban.with(AppApplication.getInstance())
                                    .ignoreBy(100)
                                    .load(s)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Any IOException ends as null; the subscriber below reports it to the
                        // view as an error with empty text.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> result) {
                        // compression failed, nothing to upload; the view hears it as a failed
                        // request
                        if (result == null) {
                            mView.showNetErrorView("");
                            return;
                        }
                        //上传文件
                        uploadPic(result);
                    }
                });
    }

    private void uploadPic(List<File> result) {
        MultipartBody.Builder mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The upload is sent with type "chat" and the stored token as AuthToken form fields.
        mbuilder.addFormDataPart("type", "chat");
        mbuilder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < result.size(); i++) {
            // One image[] part per file under its own name. Example: three files make five parts
            // with type and AuthToken.
            mbuilder.addFormDataPart("image[]", result.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), result.get(i)));
        }
        MultipartBody requestBody = mbuilder.build();
        Subscription subscribe = ClientModel.getInstance().uploadPic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 申请开业确认
     */
    @Override
    public void applyOpen(Map<String, Object> params) {
        // params is forwarded without checks, and the outcome goes to showApplyResultView.
        Subscription subscription = mModel.applyOpen(params)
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
                        LogUtils.e("applyOpen", response + "");
                        mView.showApplyResultView(response);
                    }
                });
        // Kept with the upload request, so unSubscribe drops both.
        mSubscriptions.add(subscription);
    }
}
