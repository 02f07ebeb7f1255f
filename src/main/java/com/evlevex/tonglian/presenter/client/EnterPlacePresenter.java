/*
 * Backs a screen for applying to enter a place: it compresses and uploads chosen images, submits
 * the application form and fetches a client request. uploadImage collects the file paths,
 * compresses them with Luban on an IO thread, and then on the main thread hands the files to
 * uploadPic, which builds a multipart form and posts it through ClientModel. postEnterPlace sends
 * the form map to ClientModel for "store" or to OfficeModel for "office". Every result returns to
 * the view on the main thread, and all requests share one CompositeSubscription that unSubscribe
 * clears.
 */
package com.evlevex.tonglian.presenter.client;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.client.EnterPlaceContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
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

public class EnterPlacePresenter implements EnterPlaceContract.Presenter {
    private EnterPlaceContract.View mView;
    private ClientModel mModel;
    /**
     * Used only for Luban compression; uploadPic reads the token through the application instance
     * instead.
     */
    private Context mContext;
    private CompositeSubscription mSubscriptions;

    public EnterPlacePresenter(EnterPlaceContract.View mView, Context context) {
        this.mView = mView;
        mModel = ClientModel.getInstance();
        mContext = context;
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
    public void uploadImage(ArrayList<MediaFile> mediaFiles) {
        // Keeps just the paths, in the same order as mediaFiles.
        List<String> paths = new ArrayList<>();
        for (MediaFile mediaFile : mediaFiles) {
            paths.add(mediaFile.path());
        }

        // subscribeOn(io) makes both just and the map run on an IO thread, so compression stays
        // off the main thread; observeOn then moves the compressed list back before uploadPic
        // builds the request.
        Subscription subscription = Observable.just(paths).subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> strings) {
                        try {
                            // ignoreBy(100) leaves files under 100 KB uncompressed; get()
                            // compresses synchronously and returns the resulting files.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(strings)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // An IOException is turned into a null list rather than an error, so the
                        // view gets no error message for it.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // A null list means compression failed; returning here skips the upload
                        // entirely.
                        if (files == null) {
                            return;
                        }
                        uploadPic(files);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void uploadPic(List<File> list) {
        // The form carries a type field of "chat", the AuthToken, and then the images.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < list.size(); i++) {
            builder.addFormDataPart("image[]", list.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), list.get(i)));
        }
        MultipartBody body = builder.build();

        Subscription subscription = mModel.uploadPic(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.evlevex.tonglian.model.newentity.BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(com.evlevex.tonglian.model.newentity.BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // The BaseResponse is handed to the view as is; no status field is checked
                        // here.
                        mView.showUploadImageView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);

    }

    @Override
    public void postEnterPlace(Map<String, Object> dataMap, String enterPlace) {
        // A null enterPlace throws NullPointerException here, and any value other than "store" or
        // "office" sends nothing and calls no view method.
        if (enterPlace.equals("store")) {
            Subscription subscription = mModel.postEnterPlace(dataMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<com.evlevex.tonglian.model.newentity.BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(com.evlevex.tonglian.model.newentity.BaseResponse baseResponse) {
                            LogUtils.e("success", "" + baseResponse);
                            mView.showApplyEnterPlaceResultView(baseResponse);
                        }
                    });
            mSubscriptions.add(subscription);
        } else if (enterPlace.equals("office")) {
            // Office applications go through OfficeModel's instance instead of mModel, but report
            // to the same result view method as store applications.
            Subscription subscription = OfficeModel.getInstance().postOfficeEnterPlace(dataMap)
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
                            mView.showApplyEnterPlaceResultView(baseResponse);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void getClientRequest(int clientId, String agentId, String token) {
        // clientId, agentId and token go straight to the model. The result goes to
        // showClientRequestResultView, and errors go to the shared network-error view.
        Subscription subscription = mModel.getClientRequest(clientId, agentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.evlevex.tonglian.model.newentity.BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(com.evlevex.tonglian.model.newentity.BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showClientRequestResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
