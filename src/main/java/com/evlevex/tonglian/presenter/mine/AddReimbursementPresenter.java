/*
 * Presenter for the expense reimbursement form. It finds the store for a fee request, compresses
 * and uploads receipt images, submits the claim and fetches the payee's bank card. Network
 * requests run on the io scheduler and report to mView on the main thread, and each is kept in
 * mSubscriptions for unSubscribe. An image upload takes two stages: uploadImage turns the picked
 * MediaFiles into paths and compresses them with Luban on an io thread. uploadPic then posts the
 * compressed files as one multipart form through ClientModel. The upload answer goes to
 * showUploadImageView, separate from commit.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.AddReimbursementContract;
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

/**
 * 费用报销申请
 */
public class AddReimbursementPresenter implements AddReimbursementContract.Presenter {

    private AddReimbursementContract.View mView;
    /**
     * Used for Luban compression and, in getAgentBankInfo, for reading the stored user token.
     */
    private Context mContext;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    public AddReimbursementPresenter(AddReimbursementContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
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

    /**
     * 获取费用申请的门店
     */
    @Override
    public void getFeeOffice(int storeId, String token) {
        // storeId and token are forwarded as given; the answer goes to showGetStoreNameView.
        Subscription subscription = mModel.getFeeOffice(storeId, token)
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
                        LogUtils.e("feeOffice", response + "");
                        mView.showGetStoreNameView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 压缩图片并上传服务器
     */
    @Override
    public void uploadImage(List<MediaFile> imgs) {
        // Only each MediaFile's path is kept, because Luban loads from file paths. Example: two
        // picked images give a two-item path list in the same order.
        List<String> paths = new ArrayList<>();
        for (MediaFile path : imgs) {
            paths.add(path.path());
        }
        // The whole list travels as one item, so all images are compressed in a single map call
        // and uploaded in one request, not one request per image.
        Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> s) {
                        try {
                            // ignoreBy(100) makes Luban leave images under 100 KB uncompressed.
                            // get() blocks while it works, which is why this map runs on the io
                            // scheduler set just above.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(s)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Any IOException from compression ends here as null, which the subscriber
                        // below checks for.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> result) {
                        // compression failed, nothing to upload; the view hears it as a failed
                        // request
                        if (result == null) {
                            mView.showNetErrorView("");
                            return;
                        }
                        //上传文件
                        uploadPic(result);
                    }
                });
    }

    private void uploadPic(List<File> result) {
        // FORM sets the multipart/form-data type, so text fields and files travel in one body.
        MultipartBody.Builder mbuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        mbuilder.addFormDataPart("type", "chat");
        // The token is read through the application instance, not mContext, and is sent as a form
        // field rather than as an argument of the upload call.
        mbuilder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < result.size(); i++) {
            // Every file goes under the same field name image[], with its own file name. Example:
            // compressed files a.jpg and b.jpg give four parts: type, AuthToken, image[] a.jpg and
            // image[] b.jpg. An empty list still sends the two text parts.
            mbuilder.addFormDataPart("image[]", result.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), result.get(i)));
        }
        MultipartBody requestBody = mbuilder.build();
        Subscription subscribe = ClientModel.getInstance().uploadPic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On this path only the handled error text is logged, not e.getMessage().
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 提交报销申请
     */
    @Override
    public void commit(Map<String, Object> params) {
        // Sends the claim; params is forwarded without checks, and the answer goes to
        // showCommitResultView.
        Subscription subscription = mModel.putAddReim(params)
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
                        LogUtils.e("addReim", response + "");
                        mView.showCommitResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取收款人的银行卡信息
     */
    @Override
    public void getAgentBankInfo(String agentId) {
        // The payee's agentId is sent with the current user's stored token, not a token from the
        // caller.
        Subscription subscription = mModel.getAgentBankInfo(agentId, UserInfoUtils.getUserToken(mContext))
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
                        LogUtils.e("agentBankInfo", response + "");
                        mView.showGetAgentBankInfoView(response);
                    }
                });
        // Kept with the others, so leaving the screen through unSubscribe drops a late bank-info
        // answer.
        mSubscriptions.add(subscription);
    }
}
