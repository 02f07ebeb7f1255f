/*
 * Loads the user's vacation data, submits leave applications, and compresses then uploads images,
 * passing each result to the view. uploadImage turns the chosen MediaFile entries into paths and
 * compresses them with Luban on the io scheduler. On the main thread it hands the files to
 * uploadPic, which builds a multipart form and posts it through ClientModel. The network requests
 * join one CompositeSubscription that unSubscribe clears, but the compression stage is not added
 * to it.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.AskForLeaveTypeContract;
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

public class AskForLeaveTypePresenter implements AskForLeaveTypeContract.Presenter {
    /**
     * Read only by Luban when compressing images.
     */
    private Context mContext;
    private AskForLeaveTypeContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public AskForLeaveTypePresenter(AskForLeaveTypeContract.View view, Context mContext) {
        this.mView = view;
        this.mContext = mContext;
        mModel = MineModel.getInstance();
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
    public void getMineVacation(String token) {
        Subscription subscribe = mModel.getMineVacation(token)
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
                    public void onNext(BaseResponse result) {
                        LogUtils.e("success", "" + result);
                        mView.showMineVacationResultView(result);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * OA休假申请
     *
     * @param map
     */
    @Override
    public void applyLeave(Map<String, Object> map) {
        // The map is forwarded untouched; building its keys is up to the caller.
        Subscription subscription = mModel.applyLeave(map)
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
                    public void onNext(BaseResponse result) {
                        LogUtils.e("success", "" + result);
                        mView.showApplyLeaveResultView(result);

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 压缩图片并上传服务器
     *
     * @param imgs
     */
    @Override
    public void uploadImage(ArrayList<MediaFile> imgs) {
        // Only the path of each MediaFile is used; an empty imgs list is not rejected here.
        List<String> paths = new ArrayList<>();
        for (MediaFile path : imgs) {
            paths.add(path.path());
        }
        // The Subscription of this chain is not kept, so unSubscribe does not stop compression;
        // the upload that follows joins mSubscriptions when uploadPic starts it.
        Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> s) {
                        try {
                            // ignoreBy(100) sets Luban's size threshold in KB below which a file
                            // is left uncompressed. get() compresses synchronously, and
                            // subscribeOn(io) above keeps that work off the main thread.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(s)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // An IOException turns into a null list, which the subscriber below treats
                        // as a failure.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> result) {
                        // compression failed, nothing to upload; the view is told of the error
                        if (result == null) {
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(new IOException()) + "");
                            return;
                        }
                        //上传文件
                        uploadPic(result);
                    }
                });

    }

    private void uploadPic(List<File> result) {
        MultipartBody.Builder mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //添加参数
        mbuilder.addFormDataPart("type", "oa");
        // The token is read from stored user info through the application instance, not passed in
        // by the caller.
        mbuilder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //添加文件
        for (int i = 0; i < result.size(); i++) {
            mbuilder.addFormDataPart("image[]", result.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), result.get(i)));
        }
        //创建RequestBody
        MultipartBody requestBody = mbuilder.build();
        //发送请求
        Subscription subscribe = ClientModel.getInstance().uploadPic(requestBody)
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
                    public void onNext(BaseResponse stringBaseResponse) {
                        LogUtils.e("success", "" + stringBaseResponse);
                        // The upload response goes to the view as is, with no status check.
                        mView.showUploadImageView(stringBaseResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
