/*
 * Drives the payment-voucher screen: each public method starts one call on the ClientModel, runs
 * it on the io scheduler and hands the BaseResponse to its own show…View method on the Android
 * main thread, while failures go to showNetErrorView. Network subscriptions are gathered in one
 * CompositeSubscription so unSubscribe can cancel them together. Image upload has two stages:
 * uploadImage compresses the chosen picture with Luban off the main thread, then uploadPic builds
 * a multipart form and posts it. The view and context given to the constructor are kept for the
 * presenter's whole life.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.PayVoucherContract;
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
 * 说明：缴费凭证
 */
public class PayVoucherPresenter implements PayVoucherContract.Presenter{

    /**
     * Target of every result and error callback, which is called on the main thread with no null
     * or liveness check.
     */
    private PayVoucherContract.View mView;
    private ClientModel mModel;
    /**
     * Holds the network subscriptions started here; clear() in unSubscribe unsubscribes them but
     * keeps the composite usable, so new requests can still be added afterwards.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Only used to give Luban a context in uploadImage.
     */
    private Context mContext;

    public PayVoucherPresenter(PayVoucherContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // Responses still in flight for the tracked subscriptions are dropped instead of reaching
        // the view.
        mSubscriptions.clear();
    }

    @Override
    public void loadInfo(int payId, String agentId, String token) {

        // Fetches the voucher details for payId; observing on the main thread lets showResultView
        // touch the UI directly.
        Subscription rxSubscription = mModel.loadInformBookInfo(payId, agentId, token)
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
                        // The + "" turns whatever handleThrowable returns into a String for the
                        // view.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", clientResponse + "");
                        // Every response is passed on, including ones whose code signals failure;
                        // no code check happens in this presenter.
                        mView.showResultView(clientResponse);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void payVoucherCommit(int payId, String returnedMoneyBlank, String blankNo, String agentId, String token) {

        // Sends payId with returnedMoneyBlank and blankNo for the given agent; the answer goes to
        // showCommitResultView rather than showResultView, so the view can tell a commit from a
        // load.
        Subscription rxSubscription = mModel.payVoucherCommit(payId, returnedMoneyBlank, blankNo, agentId, token)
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
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", clientResponse + "");
                        mView.showCommitResultView(clientResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void commitPic(Map<String, Object> map) {
        // The map reaches the model unchanged, so the caller has to put in every field the request
        // needs.
        Subscription rxSubscription = mModel.commitInformBookPic(map)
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
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", clientResponse + "");
                        mView.showCommitPicResultView(clientResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void checkOk(int voucherId, String checkAgentId, String token, String checkAgentName) {
        // Sends both the checking agent's id and name along with voucherId.
        Subscription rxSubscription = mModel.checkOk(voucherId, checkAgentId, token, checkAgentName)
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
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", clientResponse + "");
                        mView.showCheckOkResultView(clientResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void editUserName(String payId, String newName, String token) {

        // payId is a String here, unlike the int payId taken by loadInfo and payVoucherCommit.
        Subscription rxSubscription = mModel.editUserName(payId, newName, token)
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
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse", clientResponse + "");
                        // newName comes from the method's own argument, so the view can show the
                        // new name without reading it from the response.
                        mView.showEditNameResultView(clientResponse, newName);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void uploadImage(String picPath) {

        // Luban loads a list of paths, so the single path is wrapped in a one-element list.
        List<String> stringList = new ArrayList<>();
        stringList.add(picPath);

        // Compression is file I/O, so subscribeOn puts the map step on the io scheduler; observeOn
        // then moves the result to the main thread, from where uploadPic starts the network call.
        Observable.just(stringList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            // ignoreBy(100) leaves files smaller than 100 KB uncompressed; get()
                            // blocks until the compressed files are written and returns them.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(list)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Returning null instead of rethrowing lets the subscriber's null
                            // check skip the upload.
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

    /**
     * Builds a multipart/form-data body and posts it; the token is read from stored user info at
     * call time, not passed in.
     */
    private void uploadPic(List<File> list) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The type field is fixed to chat for this upload.
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        for (int i = 0; i < list.size(); i++) {
            // Each file becomes its own part under the repeated name image[], keeping its file
            // name; with the single file uploadImage compresses, the form has three parts: type,
            // AuthToken and one image.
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
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse + "");
                        // showUploadImageView gets the raw response; nothing here reads the
                        // uploaded file's location from it.
                        mView.showUploadImageView(baseResponse);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Empty; every request starts from an explicit method call instead.
     */
    @Override
    public void subscribe() {}

}
