/*
 * Sends a long-leave departure application and uploads its images for a view, and reports each
 * result back on the main thread. applyDeparture passes the caller's map to HomeModel and hands
 * the response to the view. uploadImage first compresses the chosen images with Luban on an io
 * thread, then calls uploadPic, which posts them as one multipart form through ClientModel. The
 * network subscriptions are added to mSubscriptions, so unSubscribe can cancel pending requests
 * when the view goes away.
 */
package com.evlevex.tonglian.presenter.home;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.home.LongLeaveDepartureContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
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

public class LongLeaveDeparturePresenter implements LongLeaveDepartureContract.Presenter {

    private LongLeaveDepartureContract.View mView;
    private HomeModel mModel;
    /**
     * Holds the network subscriptions started by applyDeparture and uploadPic.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Used as the Luban context when compressing images.
     */
    private Context mContext;

    public LongLeaveDeparturePresenter(LongLeaveDepartureContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        this.mModel = HomeModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() rather than unsubscribe() cancels pending requests but leaves the composite
        // usable, so later calls on the same presenter can still add to it.
        mSubscriptions.clear();
    }

    @Override
    public void applyDeparture(Map<String, Object> map){
        // The request runs on an io thread and is observed on the main thread, because every
        // callback below calls into the view.
        Subscription subscription = mModel.applyDeparture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw message is only logged; the view gets the text built by
                        // NetErrorUtils.handleThrowable.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The whole response goes to the view whatever its code, because no
                        // success check is made here.
                        mView.showApplyResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> images) {
        // Only the path of each MediaFile is kept, and the paths go to compression in the order of
        // the images list.
        List<String> files = new ArrayList<>();
        for(MediaFile image : images) {
            files.add(image.path());
        }

        // just emits the whole list once, so every image is compressed in one batch in map, on the
        // io thread chosen by subscribeOn.
        Observable.just(files)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> files) {
                        try {
                            // Luban returns the compressed files, and files smaller than the
                            // ignoreBy size in KB are passed through without compression.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(files)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // An IOException becomes a null item rather than an Rx error, which is why
                        // the subscriber checks for null before uploading.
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
                        // uploadPic is called on the main thread, but it only builds the form
                        // there, and its request is moved to io.
                        uploadPic(files);
                    }
                });
    }

    private void uploadPic(List<File> files) {
        // FORM makes the body multipart/form-data. Its parts are the type oa, the user token and
        // one image part per file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //区别上传类型
        builder.addFormDataPart("type", "oa");
        //上传登录许可证
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        // Example: three compressed files give three image[] parts after the two text fields, in
        // list order.
        for (int i = 0; i < files.size(); i++) {
            //对文件进行加码
            builder.addFormDataPart("image[]", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        // Every image goes in this single body, so all of them are uploaded in one request.
        MultipartBody body = builder.build();
        Subscription subscription = ClientModel.getInstance().uploadPic(body)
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
                    public void onNext(BaseResponse homeIndexBeanBaseResponse) {
                        LogUtils.e("success", "" + homeIndexBeanBaseResponse);
                        // The view receives the raw upload response, and no code check is made
                        // here.
                        mView.showUploadImageView(homeIndexBeanBaseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
