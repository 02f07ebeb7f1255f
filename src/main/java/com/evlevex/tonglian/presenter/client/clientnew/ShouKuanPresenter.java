/*
 * Runs the network work behind a payment-entry screen: submitting the form, loading shop details
 * for an order, loading a staff list, and compressing then uploading photos. The tag given to the
 * constructor picks the backend for the first three calls: "store" uses ClientModel, "office" uses
 * OfficeModel, and any other tag makes them do nothing. Each request runs on the RxJava io
 * scheduler, reports to the view on the Android main thread, and is kept in mSubscriptions so
 * unSubscribe can cancel it. Photo upload is a chain: uploadImage fills mImagePaths and starts
 * Luban, files still at 200 KB or more go through compressAgain, and once every photo has an
 * accepted file uploadPic sends them all in one multipart request.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.client.clientnew.ShouKuanContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.jasonxu.fuju.library.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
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

public class ShouKuanPresenter implements ShouKuanContract.Presenter{

    private ShouKuanContract.View mView;
    private Context mContext;
    private CompositeSubscription mSubscriptions;
    private ClientModel mModel;
    /**
     * Compared with equals in every request method; only the exact values "store" and "office"
     * lead to a request.
     */
    private String mTagFrom = "";

    /**
     * The upload starts once mCompressOkFiles holds as many files as this list holds paths. Both
     * lists are cleared at the start of each uploadImage call and after a successful upload.
     */
    private List<String> mImagePaths = new ArrayList<>();
    /**
     * Accepted files are added in the order their compression finishes, so a file sent through
     * compressAgain can land after files that were picked later.
     */
    private List<File> mCompressOkFiles = new ArrayList<>();

    public ShouKuanPresenter(ShouKuanContract.View view, Context context, String tagFrom){
        mView = view;
        mContext = context;
        mTagFrom = tagFrom;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // CompositeSubscription.clear unsubscribes every held request but leaves the composite
        // usable, so the presenter can start new requests afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void commit(Map<String, Object> map) {
        // Stays null when the tag matches neither branch, and then nothing is added to
        // mSubscriptions.
        Subscription subscription = null;
        if (mTagFrom.equals("store")){
            subscription = mModel.putShouKuan(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error-message", e.getMessage());
                            LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            //请求成功
                            LogUtils.e("clientResponse", "" + baseResponse);
                            // A null response produces no view callback at all, so the screen gets
                            // neither success nor error.
                            if (baseResponse != null){
                                // The status code is compared as the string "200"; any other code
                                // shows the server's message, while transport or parsing failures
                                // arrive in onError instead.
                                if (baseResponse.getCode().equals("200")){
                                    mView.showCommitSuccessView(baseResponse);
                                }else{
                                    mView.showCommitError(baseResponse.getMsg());
                                }
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }else if (mTagFrom.equals("office")){
            // Same response handling as the store branch, only the model and endpoint differ.
            subscription = OfficeModel.getInstance().putOfficeShouKuan(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error-message", e.getMessage());
                            LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            //请求成功
                            LogUtils.e("clientResponse", "" + baseResponse);
                            if (baseResponse != null){
                                if (baseResponse.getCode().equals("200")){
                                    mView.showCommitSuccessView(baseResponse);
                                }else{
                                    mView.showCommitError(baseResponse.getMsg());
                                }
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void getBeforeShopMsg(int orderId) {
        Subscription subscription = null;
        if (mTagFrom.equals("store")){
            // The token is read from the stored user info on the application instance, not passed
            // in by the caller.
            subscription = mModel.getBeforeShopMsg(orderId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error-message", e.getMessage());
                            LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            //请求成功
                            LogUtils.e("clientResponse", "" + baseResponse);
                            if (baseResponse != null){
                                // Unlike commit, the response goes to the view whatever its code,
                                // so the view must check success itself.
                                mView.showBeforeShopIdMsg(baseResponse);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }else if (mTagFrom.equals("office")){
            subscription = OfficeModel.getInstance().getOfficeBeforeShopMsg(orderId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error-message", e.getMessage());
                            LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            //请求成功
                            LogUtils.e("clientResponse", "" + baseResponse);
                            if (baseResponse != null){
                                mView.showBeforeShopIdMsg(baseResponse);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void getYewuyuan(int bargainId, String token, String feeType) {
        Subscription subscription = null;
        if (mTagFrom.equals("store")){
            Map<String,Object> map = new HashMap<>(2);
            // The id is sent to the server as bargain_id, while the office branch passes bargainId
            // and token without a type.
            map.put("bargain_id",bargainId);
            map.put("AuthToken", token);
            // Only the exact string 会员费 gives type "1"; any other fee type gives "0", and calling
            // equals on the literal also handles a null feeType.
            if ("会员费".equals(feeType)){
                map.put("type","1");
            }else {
                map.put("type","0");
            }
            subscription = mModel.getYewuyuan(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error-message", e.getMessage());
                            LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            //请求成功
                            LogUtils.e("clientResponse", "" + baseResponse);
                            if (baseResponse != null){
                                mView.showYewuyuanResultView(baseResponse);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }else if (mTagFrom.equals("office")){
            // The office endpoint takes the id and token directly and receives no fee type.
            subscription = OfficeModel.getInstance().getOfficeYewuyuan(bargainId, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("error-message", e.getMessage());
                            LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            //请求成功
                            LogUtils.e("clientResponse", "" + baseResponse);
                            if (baseResponse != null){
                                mView.showYewuyuanResultView(baseResponse);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> photos){
        // Both lists are reset so the size comparison in the callbacks counts only this batch.
        mImagePaths.clear();
        mCompressOkFiles.clear();
        for (MediaFile file : photos){
            mImagePaths.add(file.path());
            LogUtils.e("压缩前大小"+ FileUtils.getFileSize(file.path()));
        }
        // Luban calls onSuccess once per file; ignoreBy(100) tells it to leave images under 100 KB
        // as they are, so they can still reach the 200 KB check uncompressed.
        Luban.with(mContext).load(mImagePaths).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                LogUtils.e("压缩后大小"+ FileUtils.getFileSize(file));
                // Size is taken in whole KB by integer division: 204799 bytes gives 199 and is
                // accepted, 204800 bytes gives 200 and is compressed again.
                if ((FileUtils.getFileLength(file) / 1024) < 200){
                    mCompressOkFiles.add(file);
                    // Upload fires when the accepted count reaches the number of paths; with three
                    // photos, the third accepted file triggers it. A file that fails compression
                    // is never added, so that batch does not upload.
                    if (mCompressOkFiles.size() == mImagePaths.size()){
                        uploadPic(mCompressOkFiles);
                    }
                }else{
                    compressAgain(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
            }
        }).launch();
    }

    /**
     * Compresses one oversized file to a 200 KB target on the io scheduler, then adds the result
     * on the main thread and applies the same count check as onSuccess, so whichever path adds the
     * last file starts the upload.
     */
    private void compressAgain(File file){
        Observable.just(file).subscribeOn(Schedulers.io())
                .map(new Func1<File, File>() {
                    @Override
                    public File call(File file) {
                        return FileUtils.compressBmpFileToTargetSize(file, 200);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file1) {
                        LogUtils.e("再次成功压缩后大小"+ FileUtils.getFileSize(file1));
                        mCompressOkFiles.add(file1);
                        if (mCompressOkFiles.size() == mImagePaths.size()){
                            uploadPic(mCompressOkFiles);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                });
    }

    private void uploadPic(List<File> files){
        // FORM type sends the fields as multipart/form-data; every part is added before build, so
        // the body is fixed from here on.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String type = "chat";
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        // 所有图片都以“image[]”为key上传
        for (int index = 0; index < files.size(); index++) {
            builder.addFormDataPart("image[]", files.get(index).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(index)));
        }
        MultipartBody requestBody = builder.build();
        Subscription subscription = mModel.uploadPic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        //请求成功
                        LogUtils.e("success", "" + baseResponse);
                        // The lists are emptied only after a successful upload; after a failure
                        // they keep their contents until the next uploadImage call.
                        mCompressOkFiles.clear();
                        mImagePaths.clear();
                        mView.showUploadImageView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
