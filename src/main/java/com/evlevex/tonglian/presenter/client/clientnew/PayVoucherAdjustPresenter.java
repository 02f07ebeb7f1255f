/*
 * Drives a payment voucher adjustment screen: it loads the voucher's info and check info,
 * compresses and uploads an image, submits pictures, renames the user, approves the voucher and
 * commits the adjustment. Each action wraps one ClientModel call, runs it on an IO thread and
 * delivers the raw response to the matching view method on the main thread. It then registers the
 * subscription so that unSubscribe can cancel it. Network failures from every request go through
 * NetErrorUtils to the single showNetErrorView callback. Image upload takes two steps: uploadImage
 * compresses the file and only then calls uploadPic.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.PayVoucherAdjustContract;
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

public class PayVoucherAdjustPresenter implements PayVoucherAdjustContract.Presenter{

    /**
     * Used only as the context for Luban compression.
     */
    private Context mContext;
    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;
    private PayVoucherAdjustContract.View mView;

    public PayVoucherAdjustPresenter(PayVoucherAdjustContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels every network request still registered. Compression already under way in
        // uploadImage is not in this composite, so the upload that follows it can still start.
        mSubscriptions.clear();
    }

    @Override
    public void loadInfo(String payLogIdStr, int payLogId, String agentId, String token) {
        //ajax获取数据
        Subscription subscription = mModel.loadPayVoucherAdjustInfo(payLogIdStr, payLogId, agentId, token)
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
                    public void onNext(BaseResponse Response) {
                        //返回结果
                        LogUtils.e("clientResponse", "" + Response);
                        mView.showResultView(Response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadCheckInfo(int voucherId, String token) {
        Subscription subscription = mModel.loadPayVoucherAdjustCheckInfo(voucherId, token)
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
                    public void onNext(BaseResponse Response) {
                        //返回结果
                        LogUtils.e("clientResponse", "" + Response);
                        mView.showResultView(Response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImage(String path) {
        // The single path is wrapped in a list because the compressor loads and returns lists.
        final List<String> files = new ArrayList<>();
        files.add(path);
        //图片压缩
        Observable
                .just(files)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> files) {

                        try {
                            // get() compresses synchronously, which is why this runs inside map on
                            // the IO thread. Images under 100 KB are kept as they are.
                            return Luban.with(mContext)
                                    .ignoreBy(100)//小于100KB不压缩
                                    .load(files)
                                    .get();//同步
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On failure null is passed on and the main-thread step skips the
                            // upload, so the view gets no callback at all for this image.
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        if (files != null) {
                            uploadPic(files);//压缩完成，上传
                        }
                    }
                });
    }

    //上传图片
    private void uploadPic(List<File> files){
        // The form carries a fixed type of chat, the user's token, and one image[] part per file,
        // each named after its file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));//token
        for(int i=0; i<files.size(); i++){
            // Each file is sent with the wildcard image media type rather than its exact format.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(i));
            builder.addFormDataPart("image[]", files.get(i).getName(), requestBody);
        }
        Subscription subscription = mModel.uploadPic(builder.build())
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
                    public void onNext(BaseResponse Response) {
                        LogUtils.e("success", "" + Response);
                        mView.showUploadImageView(Response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitPic(Map<String, Object> params) {
        // params is passed through unchanged, so the caller builds the whole request body.
        Subscription subscription = mModel.commitInformBookPic(params)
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
                    public void onNext(BaseResponse Response) {
                        LogUtils.e("clientResponse", "" + Response);
                        mView.showCommitPicResultView(Response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void editUserName(String payId, final String name, String token) {
        Subscription subscription = mModel.editUserName(payId, name, token)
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
                    public void onNext(BaseResponse Response) {
                        LogUtils.e("clientResponse", "" + Response);
                        mView.showEditNameResultView(Response, name);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void checkOk(int voucherId, String checkAgentId, String token, String checkAgentName) {
        Subscription subscription = mModel.checkOk(voucherId, checkAgentId, token, checkAgentName)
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
                    public void onNext(BaseResponse Response) {
                        //返回结果
                        LogUtils.e("clientResponse", "" + Response);
                        mView.showCheckOkResultView(Response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void payAdjustVoucherCommit(String payLogIdStr, int payLogId, String agentId, String token, int isSave, int isRevoke, String returnedMoneyBlank, String blankNo) {
        Subscription subscription = mModel.payAdjustVoucherCommit(payLogIdStr, payLogId, agentId, token, isSave, isRevoke, returnedMoneyBlank, blankNo)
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
                    public void onNext(BaseResponse Response) {
                        //返回结果
                        LogUtils.e("clientResponse", "" + Response);
                        mView.showCommitResultView(Response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
