/*
 * Handles a brokerage agreement return. Pictures picked by the user are compressed with Luban on
 * the io scheduler and uploaded as one multipart form, and the server response goes to
 * showUploadImageView. commit then sends the caller's map to MineModel. Results reach the view on
 * the main thread, and errors are turned into a message by NetErrorUtils. The upload and commit
 * requests are held in mSubscriptions, so unSubscribe can cancel them.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.ReturnBrokerageAgreementContract;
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

public class ReturnBrokerageAgreementPresenter implements ReturnBrokerageAgreementContract.Presenter {
    private ReturnBrokerageAgreementContract.View mView;
    private MineModel mModel;
    /**
     * Used as the context for Luban compression.
     */
    private Context mContext;
    private CompositeSubscription mSubscriptions; //rxjava批量任务类
    public ReturnBrokerageAgreementPresenter(ReturnBrokerageAgreementContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Empty: nothing is loaded when the view subscribes.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending uploads and commits but keeps the composite usable for later
        // requests.
        mSubscriptions.clear();
    }


    @Override
    public void uploadImage(ArrayList<MediaFile> list) {
        // Paths keep the order of the picked list.
        List<String> paths = new ArrayList<>();
        for (MediaFile mediaFile : list) {

            paths.add(mediaFile.path());
        }
        Observable.just(paths)

                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            // get() compresses synchronously, which is why this step runs on the
                            // io scheduler; files of 100 KB or less are left as they are.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(list)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A failed compression yields null rather than an error, so that the
                        // main-thread step below can report it.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> list) {
                        // compression failed, nothing to upload; the view is told so it stops waiting
                        if (list == null) {
                            // The message is whatever NetErrorUtils gives for a new IOException,
                            // so the view shows the same message it would for an I/O failure.
                            mView.showNetErrorView(""+NetErrorUtils.handleThrowable(new IOException()));
                            return;
                        }
                        uploadPic(list);
                    }
                });

    }

    private void uploadPic(List<File> list) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type","agreement_broker");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < list.size(); i++) {
            builder.addFormDataPart("image[]", list.get(i).getName(), RequestBody.create(MediaType.parse("image/*"),list.get(i)));
        }
        MultipartBody requestBody = builder.build();
        Subscription subscription = ClientModel.getInstance().uploadPic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commit(Map<String,Object> map) {
        // The map is sent as given, and the result reaches showCommitResultView only when the
        // response is not null.
        Subscription subscription = mModel.returnBrokerageAgreement(map)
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
                        LogUtils.e("clientResponse", response + "");
                        if(response!=null){
                            mView.showCommitResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

}
