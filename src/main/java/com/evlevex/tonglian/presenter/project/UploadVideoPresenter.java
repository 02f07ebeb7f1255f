/*
 * Uploads videos and images as multipart forms and submits the metadata records that reference
 * them, reporting each outcome to the view. uploadImage first compresses images off the main
 * thread with Luban, then hands them to uploadPic, which posts them through the same model upload
 * call that videos use. commitTrainVideoMsg and commitEnterVideoMsg build field maps, while
 * commitVideoMsg passes its arguments straight to the model. Every network call runs on the IO
 * scheduler, delivers on the main thread, and is added to one CompositeSubscription cleared by
 * unSubscribe. The compression step in uploadImage is not added to that composite.
 */
package com.evlevex.tonglian.presenter.project;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.UploadVideoContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class UploadVideoPresenter implements UploadVideoContract.Presenter {

    private HomeModel mModel;
    private UploadVideoContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Used only in uploadImage as the context Luban needs for compression.
     */
    private Context mContext;

    public UploadVideoPresenter(UploadVideoContract.View v, Context context) {
        mModel = HomeModel.getInstance();
        mView = v;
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
    public void commitVideoMsg(int houseId, String videoName, String videoImage, String token) {

        // Arguments go to the model unchanged; the response is passed on whole with no code check.
        Subscription rxSubscription = mModel.commitVideoMsg(houseId, videoName, videoImage, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showCommitVideoMsgResultView(response);
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void uploadVideoFile(File file, String type) {
        // FORM makes the body multipart/form-data, so each part below arrives as a named form
        // field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //添加其它信息
        builder.addFormDataPart("type", type);
        // The token here comes from stored user info, unlike the commit methods, which take it as
        // a parameter.
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //添加视频信息
        RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), file);
        // The file part is named image even for videos; uploadPic uses the same field name for the
        // same model call.
        builder.addFormDataPart("image", file.getName(), body);
        MultipartBody requestBody = builder.build();

        Subscription rxSubscription = mModel.uploadVideo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUploadVideoFileResultView(response);
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void uploadImage(String path, final String imageType) {
        // Compression runs on the IO scheduler because Luban's get(path) does its file work
        // synchronously; the result then moves to the main thread, and uploadPic starts the
        // network request from there.
        Observable.just(path).subscribeOn(Schedulers.io()).map(new Func1<String, File>() {
            @Override
            public File call(String filePath) {
                try {
                    // ignoreBy(100) leaves files under 100 KB uncompressed, so an 80 KB photo, for
                    // example, is returned as it is.
                    return Luban.with(mContext).ignoreBy(100).get(filePath);
                } catch (IOException e) {
                    // Exceptions.propagate wraps the checked IOException in an unchecked one so it
                    // can leave call() and reach the error action below.
                    throw Exceptions.propagate(e);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                uploadPic(file, imageType);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                // Compression failures are reported through the same error view as upload
                // failures.
                mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
            }
        });
    }

    private void uploadPic(File file, String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //添加其它信息
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //添加图片信息
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("image", file.getName(), body);
        MultipartBody requestBody = builder.build();

        Subscription rxSubscription = mModel.uploadVideo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUploadImageView(response);
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void commitTrainVideoMsg(String video_name, String video_image, String address, double latitude, double longitude, String agent_id, String agent_name, String authToken, CharSequence remark) {
        // Required fields go into the map even when null; remark and video_image are added only
        // when they are present.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("video_name", video_name);
        requestMap.put("address", address);
        requestMap.put("latitude", latitude);
        requestMap.put("longitude", longitude);
        requestMap.put("agent_id", agent_id);
        requestMap.put("agent_name", agent_name);
        requestMap.put("AuthToken", authToken);
        if (remark != null && remark.length() > 0) {
            // remark is a CharSequence, so it is converted to a String before sending; empty text
            // leaves the key out.
            requestMap.put("remark", remark.toString());
        }
        // A training video can be submitted without a cover image; an empty image path leaves
        // video_image out of the request.
        if (!StringUtils.isEmpty(video_image)) {
            requestMap.put("video_image", video_image);
        }

        Subscription rxSubscription = mModel.commitTrainVideoMsg(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showCommitTrainVideoResultView(response);
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void commitEnterVideoMsg(int reportId, int orderId, String videoPath, String imagePath, String authToken) {
        // Unlike commitTrainVideoMsg, every field here is always put into the map, and no field is
        // optional.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("report_id", reportId);
        requestMap.put("order_id", orderId);
        requestMap.put("march_in_video", videoPath);
        requestMap.put("march_in_video_img", imagePath);
        requestMap.put("AuthToken", authToken);

        Subscription rxSubscription = mModel.commitEnterVideoMsg(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络错误Error
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // Success reuses showCommitVideoMsgResultView, so from the callback alone
                        // the view cannot tell this result from a commitVideoMsg result.
                        mView.showCommitVideoMsgResultView(response);
                    }
                });
        //将返回的RxSubscription添加到CompositeSubscription里
        mSubscriptions.add(rxSubscription);
    }

}
