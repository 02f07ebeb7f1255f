/*
 * Handles the sign-in picture and the sign submission. uploadImage compresses one picture with
 * Luban on an io thread, then posts it from the main thread as a multipart form through
 * ClientModel. uploadSignPicUrl separately submits the caller's sign fields through MineModel.
 * Results and errors go to the view.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.SignContract;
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
 * 登录签到逻辑处理类
 */
public class SignPresenter implements SignContract.Presenter {
    private SignContract.View mView;
    /**
     * Used only as the context for Luban compression, and held for the whole life of the
     * presenter.
     */
    private Context mContext;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public SignPresenter(SignContract.View signView, Context context) {
        this.mView = signView;
        this.mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }


    @Override
    public void uploadSignPicUrl(Map<String, Object> params) {
        // The params reach MineModel.uploadSignPicUrl unchanged. A null response is logged but not
        // passed to the view.
        Subscription commitSubscription = mModel.uploadSignPicUrl(params)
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
                        LogUtils.e("response", response + "");
                        if (null != response) {
                            mView.showCommitResultView(response);
                        }
                    }
                });
        mSubscriptions.add(commitSubscription);
    }

    @Override
    public void uploadImage(String picPath) {
        // Luban's list loader takes paths, so the single path is wrapped in a one-element list;
        // the compressed list comes back with the files to upload.
        List<String> files = new ArrayList<>();
        files.add(picPath);
        Observable.just(files)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> pictureUrl) {
                        List<File> scenePictureFiles = null;
                        try {
                            // get() compresses synchronously and throws IOException on failure,
                            // which is why this map step runs on the io scheduler. On failure the
                            // step returns null, and the subscriber checks for that.
                            scenePictureFiles = Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(pictureUrl)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return scenePictureFiles;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told of the error
                        if (files == null) {
                            // A new IOException goes through NetErrorUtils so that the view gets
                            // the same kind of message text as for a network failure.
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(new IOException()) + "");
                            return;
                        }
                        uploadPic(files);
                    }
                });
    }

    private void uploadPic(List<File> files) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("type", "inventory");//类型
        multipartBuilder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < files.size(); i++) {
            multipartBuilder.addFormDataPart("image[]", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        MultipartBody requestBody = multipartBuilder.build();
        Subscription uploadImageSubscription = ClientModel.getInstance()
                .uploadPic(requestBody)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        mView.showUploadImageView(baseResponse);
                    }
                });
        mSubscriptions.add(uploadImageSubscription);
    }

}
