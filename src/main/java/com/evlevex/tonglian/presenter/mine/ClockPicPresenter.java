/*
 * Compresses the chosen images, uploads them as one multipart form, and posts clock-in data,
 * reporting each outcome to the view. uploadImage collects the media paths and runs Luban
 * compression on the io thread. uploadPic then builds the form on the main thread and sends it
 * through ClientModel. postClockIn sends a map built by the caller through MineModel. The
 * compression step and both requests sit in one composite, so unSubscribe cancels whichever is
 * still running.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.ClockPicContract;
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
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class ClockPicPresenter implements ClockPicContract.Presenter {

    private CompositeSubscription mSubscriptions;
    private MineModel mModel;
    private ClockPicContract.View mView;
    /**
     * Luban needs this Context to run the compression.
     */
    private Context mContext;

    public ClockPicPresenter(ClockPicContract.View view, Context context) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mContext = context;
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
     * 上传图片接口
     *
     * @param list 媒体信息
     */
    @Override
    public void uploadImage(final ArrayList<MediaFile> list) {
        final List<String> pathList = new ArrayList<>();
        for (MediaFile mediaFile : list) {
            // Only the paths are passed on; compression works from the files on disk.
            pathList.add(mediaFile.path());
        }

        // The compression is tracked in mSubscriptions like the network calls. Its subscriber has
        // only an onNext, which hands the compressed files to uploadPic on the main thread.
        mSubscriptions.add(Observable.just(pathList)
                .subscribeOn(Schedulers.io())
                .map(pathList1 -> {
                    try {
                        // ignoreBy(100) leaves files of 100 KB or less uncompressed. get() runs
                        // synchronously, which is why this step sits on the io scheduler.
                        return Luban.with(mContext)
                                .ignoreBy(100)
                                .load(pathList1)
                                .get();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // RxJava 1 lets a null pass through map, so a compression failure reaches
                    // uploadPic as null files rather than as an error.
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> uploadPic(files, pathList)));
    }

    /**
     * 上传图片接口
     *
     * @param files 压缩后的文件
     */
    private void uploadPic(List<File> files, List<String> pathList) {
        // compression failed, nothing to upload; the view is told so it stops waiting
        if (files == null) {
            mView.showNetErrorView(""+NetErrorUtils.handleThrowable(new IOException()));
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Every form carries the fixed type "oa" and the current user token alongside the images.
        builder.addFormDataPart("type", "oa");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //构建图片提交类型并添加上去
        for (int i = 0; i < files.size(); i++) {
            // All images share the repeated field name image[], each under its compressed file's
            // name, so three files give three image[] parts in list order.
            builder.addFormDataPart("image[]", files.get(i).getName(),
                    RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        MultipartBody multipartBody = builder.build();
        Subscription subscription = ClientModel.getInstance()
                .uploadPic(multipartBody)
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
                        // The response is handed over unchecked; reading its code is left to the
                        // view.
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void postClockIn(Map<String, Object> params) {
        // The params map goes to the model as given; this presenter adds no token or fields of its
        // own.
        Subscription subscription = mModel.postClock(params)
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
                        mView.showClockResultView(response);

                    }
                });
        mSubscriptions.add(subscription);

    }
}
