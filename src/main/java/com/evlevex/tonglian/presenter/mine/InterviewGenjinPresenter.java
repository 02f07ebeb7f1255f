/*
 * Compresses picked images and uploads them as one multipart form request, passing the server's
 * reply or an error message to the view. uploadImage turns the media list into file paths and
 * compresses them with Luban on an IO thread. Back on the main thread it hands the compressed
 * files to uploadPic, which builds the form and sends it through ClientModel. The constructor's
 * type and the saved user token go with every upload, and unSubscribe clears the tracked upload
 * requests.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.InterviewlGenjinContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
 * Keeps no per-upload state, so several uploads can be started one after another, each reported to
 * the view separately.
 */
public class InterviewGenjinPresenter implements InterviewlGenjinContract.Presenter {

    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    private InterviewlGenjinContract.View mView;
    /**
     * Sent unchanged as the "type" form field of every upload.
     */
    private String mType;
    /**
     * Needed by Luban to run the compression.
     */
    private Context mContext;

    public InterviewGenjinPresenter(InterviewlGenjinContract.View view, Context context, String type) {
        this.mView = view;
        this.mContext = context;
        this.mType = type;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes the tracked uploads but leaves the composite usable, so later uploads
        // on this presenter are still tracked.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void uploadImage(ArrayList<MediaFile> mediaFiles) {
        // Paths keep the order of the picked media; Luban receives them in that order and the form
        // parts follow it.
        List<String> files = new ArrayList<>();
        for (MediaFile file : mediaFiles) {
            files.add(file.path());
        }

        //压缩图片
        Observable.just(files)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            // get() compresses synchronously, which is why this map runs on the IO
                            // scheduler; with ignoreBy(100), images of 100 KB or less are not
                            // compressed.
                            List<File> files = Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(list)
                                    .get();

                            return files;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A null list marks failed compression and is checked in the
                            // subscriber below.
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view hears it as a failed
                        // request
                        if (files == null) {
                            mView.showNetErrorView("");
                            return;
                        }
                        uploadPic(files);
                    }
                });
    }

    private void uploadPic(List<File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", mType);
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        // Each compressed file becomes its own part under the same field name, and the part takes
        // the file's name as its file name.
        for (int index = 0; index < files.size(); index++){
            // 参数名为图片数组,参数名后面加[]可以服务器拿到一个数组
            builder.addFormDataPart("image[]", files.get(index).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(index)));
        }
        MultipartBody body = builder.build();

        // Tracked in mSubscriptions so that unSubscribe keeps the reply from reaching the view
        // after it is gone.
        Subscription subscription = mModel.uploadPic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // NetErrorUtils maps the error to readable text, and the same text goes to
                        // the log and to the view.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
