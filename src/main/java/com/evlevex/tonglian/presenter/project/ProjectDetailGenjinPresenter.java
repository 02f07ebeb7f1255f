/*
 * Compresses picked images in the background and uploads them as one multipart form through the
 * shared ClientModel, then passes the server reply or a network error message to the view.
 * uploadImage collects the file paths and compresses them on the IO scheduler. It then hands the
 * resulting files to uploadPic on the main thread. uploadPic builds the form and starts the upload
 * on the IO scheduler again. The upload subscription is kept in the composite that unSubscribe
 * clears.
 */
package com.evlevex.tonglian.presenter.project;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.project.ProjectDetailGenjinContract;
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

public class ProjectDetailGenjinPresenter implements ProjectDetailGenjinContract.Presenter {
    private CompositeSubscription mSubscriptions;
    private ProjectDetailGenjinContract.View mView;
    private ClientModel mModel;
    private Context mContext;
    /**
     * Sent as the "type" form field of every upload; set once in the constructor.
     */
    private String mType;

    public ProjectDetailGenjinPresenter(ProjectDetailGenjinContract.View view, Context context,String type) {
        mView = view;
        mContext = context;
        mType = type;
        // The client model here is the ClientModel instance, not the HomeModel used by the other
        // project presenters.
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests but keeps the composite usable, so a request started
        // after unSubscribe is still tracked; unsubscribe() would instead cancel every later add
        // at once.
        mSubscriptions.clear();
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> images) {
        ArrayList<String> paths = new ArrayList<>();
        for (MediaFile mediaFile:images){
            paths.add(mediaFile.path());
        }
        // compress the images off the main thread, then upload them
        Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> paths) {
                        try {
                            // get() blocks until the files are compressed, and ignoreBy(100)
                            // leaves images under 100 KB as they are.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(paths)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A compression failure yields null, which the consumer below drops, so
                        // nothing is uploaded and the view gets no callback.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        if (files == null) {
                            return;
                        }
                        // Runs on the main thread, where uploadPic only builds the form; its own
                        // request moves back to the IO scheduler.
                        uploadPic(files);
                    }
                });
    }

    private void uploadPic(List<File> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("type",mType);
        // The token is read from stored user info at upload time, not passed in by the caller.
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < images.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), images.get(i));
            builder.addFormDataPart("image[]", images.get(i).getName(), imageBody);
        }
        MultipartBody multipartBody = builder.build();

        Subscription subscription = mModel.uploadPic(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(error));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(error));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showUploadImageView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
