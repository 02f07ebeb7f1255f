/*
 * Changes the user's head portrait. The chosen image is first compressed with Luban, and the
 * listener then calls updateHeadPic with the compressed file, or with the original when
 * compression fails, so an upload follows either way. updateHeadPic sends the file as a multipart
 * form together with the auth token. The upload's response or error reaches the view on the main
 * thread, and its subscription is tracked in a CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.PersonalHeadPicContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.microbean.HeadPic;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.jasonxu.fuju.library.util.FileUtils;

import java.io.File;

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

public class PersonalHeadPicPresenter implements PersonalHeadPicContract.Presenter {

    private PersonalHeadPicContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public PersonalHeadPicPresenter(PersonalHeadPicContract.View view) {
        mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Only uploads are held in the composite; a compression already launched is not part of
        // it.
        mSubscriptions.clear();
    }

    @Override
    public void updateHeadPortrait(final String token, final String filePath) {
        // Logs the size before compression so it can be set against the size logged in onSuccess.
        LogUtils.e("file_size_src", FileUtils.getFileSize(filePath));
        Luban.with(AppApplication.getInstance())
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(FileManagerUtils.getLuBanPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.e("file_compress_start", "start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
                        // The token captured at call time is handed on, since the upload starts
                        // later from this callback.
                        updateHeadPic(file, token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the error is logged and the original file is
                        // uploaded instead.
                        LogUtils.e("file_compress_error", "error");
                        updateHeadPic(new File(filePath), token);
                    }
                }).launch();


    }

    private void updateHeadPic(File file, String token) {
        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("AuthToken", token)
                .build();

        Subscription subscription = mModel.updateHeadPortrait(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<HeadPic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<HeadPic> response) {
                        LogUtils.e("shopVisit", "" + response);
                        // The view receives the response typed with HeadPic, unchecked by this
                        // presenter.
                        mView.showUpdateHeadPortraitView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
