/*
 * Drives a refund screen: it loads adjustment and refund details, submits the refund form, and
 * compresses and uploads images. mTagFrom picks the backend: refund and commit calls use
 * ClientModel unless the tag is "office", and adjustment requests are sent only for "store" or
 * "office". uploadImage fills mImagePaths and starts Luban compression. Files of 200 KB or more
 * are compressed again in compressAgain. Each finished file goes into mCompressOkFiles, and when
 * the count equals the number of paths, uploadPic sends them all in one multipart request. Network
 * subscriptions share one CompositeSubscription that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.client.clientnew.TuiKuanContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.jasonxu.fuju.library.util.FileUtils;

import java.io.File;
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

public class TuiKuanPresenter implements TuiKuanContract.Presenter {

    private TuiKuanContract.View mView;
    private Context mContext;
    /**
     * Compared with "store" and "office" by calling equals on it, so it must not be null.
     */
    private String mTagFrom; //来源
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Finished files for the current image batch; when its size equals mImagePaths.size(), the
     * upload starts.
     */
    private List<File> mCompressOkFiles = new ArrayList<>();
    /**
     * Source paths of the current batch; their count is the number of files the upload waits for.
     */
    private List<String> mImagePaths = new ArrayList<>();

    public TuiKuanPresenter(TuiKuanContract.View view,Context context,String tagFrom) {
        this.mView = view;
        this.mContext = context;
        this.mTagFrom = tagFrom;
        this.mModel = ClientModel.getInstance();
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
    public void getAfterAdjustment(int payId) {
        // Any tag other than "store" or "office" sends no request, and the view gets no callback.
        if (mTagFrom.equals("store")) {
            Subscription subscription = mModel.getAdjustmentMsg(payId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                    .subscribeOn(Schedulers.io()) //IO线程加载数据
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
                            LogUtils.e("clientResponse", response + "");
                            // A null response is ignored without updating the view.
                            if (response != null) {
                                mView.showAdjustResultView(response);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        } else if (mTagFrom.equals("office")) {
            Subscription subscription = OfficeModel.getInstance().getOfficeAdjustmentMsg(payId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                    .subscribeOn(Schedulers.io()) //IO线程加载数据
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
                            LogUtils.e("clientResponse", response + "");
                            if (response != null) {
                                mView.showAdjustResultView(response);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void getRefundInfo(int id, final String token) {
        // The ClientModel observable is created first and replaced when the tag is "office"; only
        // the chosen one is subscribed.
        Observable<BaseResponse> observable = mModel.getRefund(id,token);
        if (mTagFrom.equals("office")) {
            observable = OfficeModel.getInstance().getOfficeRefund(id,token);
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io()) //IO线程加载数据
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
                        LogUtils.e("clientResponse", response + "");
                        // The response goes to the view without a check of its code, so the view
                        // must handle failure codes itself.
                        mView.showRefundEditResultView(response);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void commit(Map<String, Object> requestMap) {
        commitTuiKuan(requestMap);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> mImagePathList) {
        // Each call starts a new batch. Both lists are also emptied after a successful upload
        // response.
        mCompressOkFiles.clear();
        mImagePaths.clear();
        // Each MediaFile adds one path, and its size before compression is logged.
        for (MediaFile path : mImagePathList) {
            mImagePaths.add(path.path());
            LogUtils.e("压缩前大小" + FileUtils.getFileSize(path.path()));
        }
        // ignoreBy(100) makes Luban leave files under 100 KB as they are, and onSuccess is called
        // once for each file.
        Luban.with(mContext)
                .load(mImagePaths)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File compressFilePath) {
                        LogUtils.e("压缩后大小" + FileUtils.getFileSize(compressFilePath));
                        // Sizes are compared in whole KB by integer division. Example: 204,799
                        // bytes gives 199 and is accepted, while 204,800 bytes gives 200 and is
                        // compressed again.
                        if (FileUtils.getFileLength(compressFilePath) / 1024 >= 200) { //判断是否已经压缩到需要的大小
                            compressAgain(compressFilePath);
                        } else {
                            mCompressOkFiles.add(compressFilePath);
                            // Files are added in the order their compression finishes, so the
                            // upload list can be in a different order from the input paths.
                            if (mCompressOkFiles.size() == mImagePaths.size()) {
                                uploadPic(mCompressOkFiles);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(throwable) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(throwable) + "");
                    }
                }).launch();
    }

    /**
     * Shrinks a file toward 200 on the IO thread, then adds the result and checks the count on the
     * main thread.
     */
    private void compressAgain(final File file) {
        //使用Android的扩展rx.android包来简洁地在主线程切换数据
        Observable.just(file)
                //将实际工作切换到io线程
                .subscribeOn(Schedulers.io())
                //map是rx的一个操作符，可以将一个数据转换成你想要的数据
                .map(new Func1<File, File>() {
                    @Override
                    public File call(File file) {
                        // 用于压缩
                        return FileUtils.compressBmpFileToTargetSize(file, 200);
                    }
                })
                //将结果切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //获取最终结果
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File compressedFile) {
                        LogUtils.e("再次成功压缩后大小" + FileUtils.getFileSize(compressedFile));
                        mCompressOkFiles.add(compressedFile);
                        // Same completion check as in onSuccess; whichever path finishes the last
                        // file starts the upload.
                        if (mCompressOkFiles.size() == mImagePaths.size()) {
                            uploadPic(mCompressOkFiles);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(throwable) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(throwable) + "");
                    }
                });
    }

    private void uploadPic(List<File> files) {
        // The form carries type "chat", the token, and one "image[]" part for each file, named
        // after the file.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //追加参数
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //遍历files列表，把图片都添加到表单中
        for (int i = 0; i < files.size(); i++) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), files.get(i));
            builder.addFormDataPart("image[]", files.get(i).getName(), fileBody);  //files.get(i).getName() 是文件名
        }
        MultipartBody requestBody = builder.build();
        Subscription subscription = mModel.uploadPic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        // On failure the lists are kept as they are until the next uploadImage
                        // call clears them.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mCompressOkFiles.clear();
                        mImagePaths.clear();
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void commitTuiKuan(Map<String, Object> requestMap) {
        // Same backend choice as getRefundInfo: ClientModel unless the tag is "office".
        Observable<BaseResponse<Object>> observable = mModel.tuiKuan(requestMap);
        if (mTagFrom.equals("office")) {
            observable = OfficeModel.getInstance().officeTuiKuan(requestMap);
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io()) //IO线程加载数据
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
                        LogUtils.e("clientResponse", response + "");
                        if (response != null) {
                            // Code "200" shows the success view and any other code shows the error
                            // view, both with the server's message; a null response shows nothing.
                            if (response.getCode().equals("200")) {
                                mView.showCommitSuccessView(response.getMsg());
                            } else {
                                mView.showCommitError(response.getMsg());
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
