/*
 * Revokes a bargain for a store or an office and uploads the images attached to the revocation,
 * then reports results to a view on the main thread. revocationBargain chooses the MineModel call
 * by type, with the store call as the default. uploadImage compresses the chosen images with Luban
 * on an io thread and hands them to uploadPic. uploadPic posts them through ClientModel as one
 * multipart form tagged chat. Network requests are kept in mSubscriptions so unSubscribe can
 * cancel them when the view is gone.
 */
package com.evlevex.tonglian.presenter.home;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.home.RevocateBargainContract;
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

public class RevocateBargainPresenter implements RevocateBargainContract.Presenter {

    private RevocateBargainContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Used as the Luban context when compressing images.
     */
    private Context mContext;

    public RevocateBargainPresenter(RevocateBargainContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests and leaves the composite reusable for later calls.
        mSubscriptions.clear();
    }

    @Override
    public void revocationBargain(Map<String, Object> map, String type) {
        // The store call is the default. Only the exact type office replaces it, so any other
        // value, including an unknown one, revokes through the store call.
        Observable<BaseResponse> observable = mModel.revocationBargain(map);
        if(type.equals("office")) {
            observable = mModel.revocationBargainOffice(map);
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw message is only logged; the view gets the text from
                        // NetErrorUtils.handleThrowable.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The response goes to the view whatever its code.
                        mView.showRevocationBargainResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> images) {
        List<String> files = new ArrayList<>();
        // Only each image's path is passed to compression, in list order.
        for(MediaFile image : images) {
            files.add(image.path());
        }

        // subscribeOn moves the compression in map to an io thread, and observeOn brings the
        // result back to the main thread for the view.
        Observable.just(files)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> files) {
                        try {
                            // Files smaller than the ignoreBy size in KB are passed through by
                            // Luban without compression.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(files)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A failed compression becomes a null item rather than an Rx error, and
                        // the null check below handles it.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told so it stops waiting
                        if (files == null) {
                            mView.showNetErrorView(""+NetErrorUtils.handleThrowable(new IOException()));
                            return;
                        }
                        uploadPic(files);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                });
    }

    private void uploadPic(List<File> files) {
        // The form fields are the type chat, the user token and one image[] part per compressed
        // file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //区别上传类型
        builder.addFormDataPart("type", "chat");
        //上传登录许可证
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < files.size(); i++) {
            //对文件进行加码
            builder.addFormDataPart("image[]", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        // All the images go in this one body, so they are sent in a single request.
        MultipartBody body = builder.build();
        Subscription subscription = ClientModel.getInstance().uploadPic(body)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // The upload response goes to the view whatever its code.
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
