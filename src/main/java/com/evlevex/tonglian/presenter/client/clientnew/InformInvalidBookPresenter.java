/*
 * Drives the invalid-inform-book screen with three independent requests, each answered by its own
 * view callback: fetching the list for given pay ids, uploading a signature image, and committing
 * the result. An upload runs in two stages. uploadImage compresses the picture with Luban on the
 * io scheduler, then, back on the main thread, uploadPic posts the files as a multipart form
 * through ClientModel. Network failures of every request go to showNetErrorView as text from
 * NetErrorUtils. The network subscriptions are kept in mSubscriptions so unSubscribe can drop them
 * together.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.InformInvalidBookContract;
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
 * 作废告知书：作废列表、签名图片上传、提交
 */
public class InformInvalidBookPresenter implements InformInvalidBookContract.Presenter {

    private InformInvalidBookContract.View mView;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Held for the presenter's lifetime; used only by the compression step.
     */
    private Context mContext;

    /**
     * The context is used to build the Luban compressor and to read the stored user info.
     */
    public InformInvalidBookPresenter(InformInvalidBookContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels the list, upload and commit requests still in flight; the composite stays usable
        // for later calls.
        mSubscriptions.clear();
    }

    /**
     * 获取撤销列表
     */
    @Override
    public void loadInvalidBookList(String token, String payIds) {
        // Token and pay ids go to the model unchanged; nothing here checks them.
        Subscription subscription = mModel.loadInvalidBookList(token, payIds)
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
                        // handleThrowable's result is turned into a string by concatenation, so a
                        // null result shows as the text "null".
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("invalidBookList", response + "");
                        mView.showInvalidBookListResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 压缩图片并上传服务器
     */
    @Override
    public void uploadImage(String picPath) {
        // A one-element list, because the Luban call below loads a list and returns a list of
        // files.
        List<String> stringList = new ArrayList<>();
        stringList.add(picPath);
        // Luban's get() compresses on the calling thread, so the map runs on the io scheduler.
        Observable.just(stringList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            // ignoreBy(100) leaves images of 100 KB or less uncompressed; only
                            // larger ones are compressed.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(list)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Null is emitted as an ordinary item instead of an error, which is
                            // why the consumer below tests for it.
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
                            return;
                        }
                        uploadPic(files);
                    }
                });
    }

    private void uploadPic(List<File> list) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // This upload always sends the fixed type "chat".
        builder.addFormDataPart("type", "chat");
        // The token is read through the application instance, not through mContext.
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < list.size(); i++) {
            // Each file becomes its own part under the shared field name "image[]", named after
            // the file; here the list holds one file.
            builder.addFormDataPart("image[]", list.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), list.get(i)));
        }
        MultipartBody body = builder.build();
        Subscription rxSubscription = mModel.uploadPic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        // Upload failures reach the same error view as the other requests, so the
                        // view cannot tell them apart by callback.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // Only a successful upload reaches showUploadImageView; nothing from it is
                        // stored in the presenter.
                        mView.showUploadImageView(baseResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * 提交告知书图片
     */
    @Override
    public void commitPic(Map<String, Object> map) {
        // The map is sent as given; the presenter adds no token or ids to it.
        Subscription subscription = mModel.commitInformBookPic(map)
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
                        LogUtils.e("commitInformBookPic", response + "");
                        mView.showCommitPicResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
