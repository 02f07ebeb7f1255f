/*
 * Backs the add-interview-appointment screen: it submits the appointment through MineModel and
 * uploads attached photos. uploadImage compresses the chosen files with Luban on the io thread.
 * Back on the main thread, uploadPic sends them as a multipart form through ClientModel with the
 * stored token. Network requests run on the io scheduler, report on the Android main thread, and
 * are tracked in one CompositeSubscription that unSubscribe clears. Request failures are logged
 * and shown through showNetErrorView, while a failed compression ends without any view callback.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.AddInterviewAppointContract;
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

public class AddInterviewAppointPresenter implements AddInterviewAppointContract.Presenter {

    private Context mContext;
    private AddInterviewAppointContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public AddInterviewAppointPresenter(AddInterviewAppointContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear() cancels every tracked network request but leaves the composite open for requests
        // started afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void addCommit(Map<String, Object> map) {
        Subscription subscription = mModel.addInterviewAppoint(map)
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
                            mView.showAddCommitResultView(response);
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
        // The list is emitted once as a whole, so all photos are compressed in one Luban batch off
        // the main thread.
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
                            // An IOException becomes a null list so the subscriber decides what
                            // happens, instead of an error event reaching the stream.
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload
                        if (files == null) {
                            // The view receives no callback here, unlike a failed upload, which
                            // goes to showNetErrorView.
                            return;
                        }
                        // Called on the main thread; uploadPic builds the form here and moves only
                        // the request itself to the io scheduler.
                        uploadPic(files);
                    }
                });
    }

    private void uploadPic(List<File> files) {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // "chat" is the type tag sent with these images; the fine screen sends the same form with
        // "amercement_img".
        multipartBodyBuilder.addFormDataPart("type","chat");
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
                        // The upload response is passed on unchecked; the view reads the result
                        // from it.
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }

}
