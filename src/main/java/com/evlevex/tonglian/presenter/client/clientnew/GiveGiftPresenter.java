/*
 * Presenter for giving a gift. giveGift posts the caller's parameters, and uploadImage compresses
 * the selected images with Luban on the IO scheduler before uploadPic sends them as one multipart
 * form. Results and errors reach the View on the main thread. The gift and upload requests are
 * kept in a CompositeSubscription so unSubscribe can cancel them.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.client.clientnew.GiftContract;
import com.evlevex.tonglian.model.data.ClientModel;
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
 * @description: 赠送礼物的presenter
 */
public class GiveGiftPresenter implements GiftContract.Presenter {

    private GiftContract.View mView;
    /**
     * Needed only by Luban to compress images.
     */
    private Context mContext;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    public GiveGiftPresenter(GiftContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        mModel = ClientModel.getInstance();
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
    public void giveGift(Map<String, Object> giveGiftParam) {
        // The gift parameters are forwarded unchanged to ClientModel.giveGift.
        Subscription subscription = mModel
                .giveGift(giveGiftParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", ""+clientResponse);
                        // A null response is dropped, leaving the view without a callback.
                        if (clientResponse != null){
                            mView.showGiveGiftResultView(clientResponse);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> imagePaths) {
        // Only each file's path is kept, because Luban loads from path strings.
        final List<String> images = new ArrayList<>();
        for (MediaFile mediaFile : imagePaths){
            images.add(mediaFile.path());
        }
        Observable//compress, then upload pic
                .just(images)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> strings) {
                        try {
                            // ignoreBy(100) sets Luban's size threshold in kilobytes, so images
                            // under that size are not compressed.
                            return Luban.with(mContext).ignoreBy(100).load(strings).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Null signals failed compression to the subscriber below.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told so it stops waiting
                        if (files == null) {
                            mView.showNetErrorView(""+NetErrorUtils.handleThrowable(new IOException()));
                            return;
                        }
                        uploadPic(files);
                    }
                });

    }

    /**
     * Builds one multipart form and posts it; every image is its own part under the same field
     * name.
     */
    private void uploadPic(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // "chat" is sent as the type field, and the token is read again at upload time.
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i<files.size(); i++) {
            builder.addFormDataPart("image[]", files.get(i).getName(),
                    RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        MultipartBody requestBody = builder.build();
        // Only this upload subscription is added to mSubscriptions.
        Subscription subscription = mModel.
                uploadPic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", ""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", ""+baseResponse);
                        mView.showUploadImageView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }
}
