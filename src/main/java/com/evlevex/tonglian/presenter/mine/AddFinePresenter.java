/*
 * Backs the add-fine form: it loads fine types, submits a fine, and uploads photos to attach to
 * it. getFineType and commit go through MineModel with the caller's data, each running on the io
 * scheduler and reporting on the Android main thread. Photo upload has two stages. uploadImage
 * compresses the chosen files with Luban off the main thread, then uploadPic builds a multipart
 * form and sends it through ClientModel. Network requests are tracked in one CompositeSubscription
 * that unSubscribe clears. Request failures and an IOException during compression both reach the
 * view through showNetErrorView.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.AddFineContract;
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

public class AddFinePresenter implements AddFineContract.Presenter {

    /**
     * Context passed to Luban.with when compressing photos.
     */
    private Context mContext;
    private AddFineContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public AddFinePresenter(AddFineContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear() cancels every tracked network request but keeps the composite usable for later
        // ones.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getFineType(String userToken) {
        // Unlike uploadPic, which reads the stored token, this request uses the token the caller
        // supplies.
        Subscription subscription = mModel.getFineType(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse","" + response);
                        // A null response is dropped, so the view receives no callback for it.
                        if(response!=null) {
                            mView.showGetFineTypeResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commit(Map<String, Object> map) {
        Subscription subscription = mModel.putAddFine(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse","" + response);
                        if(response!=null) {
                            mView.showCommitResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> pictures) {
        // 压缩图片
        ArrayList<String> pathImageFilePaths = new ArrayList<>();
        for (MediaFile mediaFile : pictures) {
            pathImageFilePaths.add(mediaFile.path());
        }
        // just emits the whole path list once, so all photos are compressed as one batch on the io
        // thread and yield one result list.
        Observable.just(pathImageFilePaths)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> paths) {
                        try {
                            // ignoreBy(100) sets Luban's size threshold, in kilobytes, below which
                            // an image is left uncompressed; get() works synchronously, which is
                            // why it runs inside map on the io thread.
                            return Luban.with(mContext).ignoreBy(100).load(paths).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An IOException becomes a null list for the subscriber below to
                            // check, rather than an error event on the stream.
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told so it stops waiting
                        if (files == null) {
                            // A fresh IOException is routed through handleThrowable so the view
                            // gets the same kind of message as a failed network call.
                            mView.showNetErrorView(""+NetErrorUtils.handleThrowable(new IOException()));
                            return;
                        }
                        // This runs on the main thread; uploadPic builds the form here and moves
                        // only the network call to the io scheduler.
                        uploadPic(files);
                    }
                });
    }

    private void uploadPic(List<File> files) {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The "type" field tags these images for a fine; the interview presenter sends the same
        // form with "chat" instead.
        multipartBodyBuilder.addFormDataPart("type","amercement_img");
        multipartBodyBuilder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            multipartBodyBuilder.addFormDataPart("image[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        MultipartBody partBody = multipartBodyBuilder.build();

        Subscription subscription = ClientModel.getInstance().uploadPic(partBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success","" + response);
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }

}
