/*
 * Presenter for the personal-info screen that fetches agent and personal profiles, deletes and
 * uploads shop photos, and uploads and submits ID-card images, reporting each outcome to the view.
 * Every network call runs on the io scheduler, delivers on the Android main thread, and is added
 * to one CompositeSubscription, so unSubscribe can stop them all together. Shop photos go through
 * Luban compression with a listener and then a single-file multipart upload. ID-card images are
 * compressed synchronously on a background thread, and uploadPic then sends them all in one form.
 * The agent-info result is also written to shared preferences before the view sees it.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.PersonalInfoContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.PersonalInfo;
import com.evlevex.tonglian.model.entity.microbean.UploadImage;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.jasonxu.fuju.library.util.FileUtils;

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
import top.zibin.luban.OnCompressListener;

public class PersonalInfoPresenter implements PersonalInfoContract.Presenter {
    private PersonalInfoContract.View mView;
    private MineModel mModel;
    /**
     * Holds every live request so unSubscribe can cancel them in one call; new requests keep being
     * added to this same instance.
     */
    private CompositeSubscription mSubscription;
    /**
     * Used to open the "user_info" shared preferences and as the Luban context in uploadImage.
     */
    private Context mContext;

    public PersonalInfoPresenter(PersonalInfoContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes all tracked requests but, unlike unsubscribe(), leaves the
        // composite usable, so requests started later are still tracked.
        mSubscription.clear();
    }

    @Override
    public void getAgentInfo(String agentId, String token) {
        // doOnNext runs before the subscriber's onNext and, being placed after observeOn, runs on
        // the main thread, so the preferences are written before the view hears of the result.
        Subscription subscription = mModel.getAgentInfo(agentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                        LogUtils.e("agentInfo", response + "");

                        // Only a "200" code is cached, and any other code still reaches the view
                        // through onNext. A null code would throw here, and RxJava routes that
                        // exception to onError.
                        if (response.getCode().equals("200")) {
                            SharedPreferences.Editor editor = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                                    .edit();
                            // Stores the response data as JSON under "agents", replacing any
                            // earlier value; apply() writes to disk asynchronously.
                            editor.putString("agents", GsonUtils.toJson(response.getData(), true));
                            editor.apply();

                        }
                }).subscribe(new Subscriber<BaseResponse>() {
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
                        LogUtils.e("personalInfo", response + "");
                        mView.showGetAgentInfoResultView(response);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void getPersonalInfo(String token) {
        Subscription subscription = mModel.getPersonalInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalInfo>() {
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
                    public void onNext(PersonalInfo response) {
                        LogUtils.e("personalInfo", response + "");
                        mView.showGetPersonalInfoResultView(response);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void deleteShopPhoto(String id, String token, int pos) {
        Subscription subscription = mModel.deleteShopPhoto(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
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
                    public void onNext(Response response) {
                        LogUtils.e("delete_shop_photo", response + "");
                        mView.showDeleteShopPhotoResultView(response, pos);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void uploadShopPhoto(final String token, String path) {
        LogUtils.e("file_size_src", FileUtils.getFileSize(path));
        Luban.with(AppApplication.getInstance()).
                load(path).
                ignoreBy(100).
                setTargetDir(FileManagerUtils.getLuBanPath()).
                setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.e("file_compress_start", "start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
                        uploadShopPic(file, token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error", "error");
                        uploadShopPic(new File(path), token);
                    }
                }).launch();
    }

    /**
     * Sends one file as a multipart form, with the image under "img" and the token under "token".
     * It then reports either the result or an upload-specific error.
     */
    private void uploadShopPic(File file, String token) {
        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
        // RequestBody.create with a File reads the file when the request body is written, so the
        // file must still exist when the upload runs on the io thread.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)).addFormDataPart("token", token).build();
        Subscription subscription = mModel.uploadShopPhoto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<UploadImage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // Uses the upload error view rather than showNetErrorView, so a failed
                        // photo upload is reported apart from other network errors.
                        mView.showUploadShopPhotoErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<UploadImage> response) {
                        LogUtils.e("uploadImage", response + "");
                        mView.showUploadShopPhotoView(response);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> imageList, final String type) {
        final java.util.List<String> imgLib = new ArrayList<>();
        for (MediaFile f : imageList) {
            imgLib.add(f.path());
        }

        // subscribeOn(io) is applied ahead of map, so the blocking Luban get() call runs off the
        // main thread; only the subscriber is switched back to the main thread.
        mSubscription.add(Observable.just(imgLib).
                subscribeOn(Schedulers.io()).
                map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(java.util.List<String> strings) {
                        try {
                            // get() compresses synchronously and returns the output files as a
                            // list, unlike the callback-based launch() used in uploadShopPhoto.
                            return Luban.with(mContext).ignoreBy(100).load(strings).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The Action1 subscriber below has no onError handler, so returning
                            // null rather than throwing is how a compression failure reaches it.
                            return null;
                        }
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told of the error
                        if (files == null) {
                            // The original exception is not available here, so a new IOException
                            // is passed through handleThrowable to build the message shown.
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(new IOException()) + "");
                            return;
                        }
                        uploadPic(files, type);
                    }
                }));
    }

    /**
     * Builds one multipart form holding every compressed image and sends it through ClientModel
     * rather than MineModel.
     */
    private void uploadPic(java.util.List<File> files, final String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The "type" part is always "user_id_card"; the type argument is not sent and only goes
        // back to the view with the result.
        builder.addFormDataPart("type", "user_id_card");
        // The token is read from UserInfoUtils here rather than taken as a parameter like the
        // other requests in this presenter.
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        for (int i = 0; i < files.size(); i++) {
            // Every image uses the field name "image[]", so two files give two parts with the same
            // name, sent in list order.
            builder.addFormDataPart("image[]"
                    , files.get(i).getName(),
                    RequestBody.create(MediaType.parse("image/*"), files.get(i)));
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
                        // type is echoed back so the view can tell which ID-card upload this
                        // response belongs to.
                        mView.showUploadIdCardImageView(response, type);
                    }
                });
        mSubscription.add(subscription);
    }


    @Override
    public void postIDCardMsg(Map<String, Object> map, final String type) {
        Subscription subscription = mModel.postIDCardImage(map)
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
                        LogUtils.e("delete_shop_photo", response + "");
                        mView.showUploadIdcardImageResultView(response, type);
                    }
                });
        mSubscription.add(subscription);
    }
}
