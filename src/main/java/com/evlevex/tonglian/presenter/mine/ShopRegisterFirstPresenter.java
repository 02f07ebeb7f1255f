/*
 * Drives the first step of shop registration: it fetches location and scale lists, checks whether
 * a phone number is already registered, submits the first-step form and uploads images. Each Rx
 * request from MineModel delivers one result or one net error to the view, and its subscription is
 * kept in mSubscriptions so that unSubscribe can drop them together. Image upload is a two-stage
 * chain: uploadImageToSever compresses the chosen files with Luban, postImageToSever posts each
 * compressed file on its own, and the shared counters mImageSize and mCount decide when the whole
 * batch has gone up.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.ShopRegisterFirstContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.City;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterFirst;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.jasonxu.fuju.library.util.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShopRegisterFirstPresenter implements ShopRegisterFirstContract.Presenter {

    private MineModel mModel;
    private ShopRegisterFirstContract.View mView;
    /**
     * Holds the Rx requests started here so that one clear() in unSubscribe unsubscribes them all;
     * clear() leaves the composite usable for later requests.
     */
    private CompositeSubscription mSubscriptions;

    public ShopRegisterFirstPresenter(ShopRegisterFirstContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Clearing stops pending Rx requests, so no late result reaches the view; cancelTag stops
        // the OkGo image uploads, which are tagged with this presenter rather than held in
        // mSubscriptions.
        mSubscriptions.clear();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getLocationList(String token, String clientId) {
        // Work runs on the io scheduler and results come back on the main thread, so the view is
        // only touched from the UI thread. A failed request is reported through the net error view.
        Subscription subscription = mModel.getShopRegisterLocationList(token, clientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<List<City>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse<List<City>> listBaseResponse) {
                LogUtils.e("list_responseT_location", "" + listBaseResponse);
                mView.showGetLocationListResultView(listBaseResponse);
            }

        });
        mSubscriptions.add(subscription);

    }

    @Override
    public void getScaleList() {
        // The scale list needs no parameters, and the raw ResponseT is passed to the view
        // unchanged, so any status check is left to the view.
        Subscription subscription = mModel.getShopRegisterScaleList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseT<List<String>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(ResponseT<List<String>> listResponseT) {
                LogUtils.e("list_responseT_scale", "" + listResponseT);
                mView.showGetScaleListResultView(listResponseT);
            }


        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getPhoneRegisterState(String token, String deviceId, String phoneNumber) {
        // The phone number is sent under the key "phone", next to the token and the device id.
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("phone", phoneNumber);
        Subscription subscription = mModel.getPhoneIsRegisterState(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(Response response) {
                mView.showGetPhoneIsRegisterResultView(response);
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void applyRegister(Map<String, Object> params) {
        // The caller builds the whole parameter map, and it reaches MineModel untouched.
        Subscription subscription = mModel.registerShopFirstStep(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseT<ShopRegisterFirst>>() {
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
            public void onNext(ResponseT<ShopRegisterFirst> responseT) {
                LogUtils.e("shop_register_second", "" + responseT);
                // A null result is dropped, so in that case the view gets neither a result nor an
                // error.
                if (responseT != null) {
                    mView.showRegisterResultView(responseT);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * mImageSize is the size of the current batch and mCount the number of uploads the server has
     * accepted so far; both are shared between uploadImageToSever and the upload callbacks.
     */
    private int mImageSize = 0;
    private int mCount = 0;

    /**
     * Source paths of the current batch; the list is reused across calls, so it is emptied before
     * it is filled.
     */
    ArrayList<String> mPathList = new ArrayList<>();

    @Override
    public void uploadImageToSever(ArrayList<MediaFile> uploadImageList) {
        LogUtils.e("imageListSize", "" + uploadImageList.size());
        mImageSize = uploadImageList.size();
        mCount = 0;//计数要每次归零
        mPathList.clear();
        for (MediaFile mediaFile : uploadImageList) {
            mPathList.add(mediaFile.path());
            LogUtils.e("file_size_src", FileUtils.getFileSize(new File(mediaFile.path())));
        }
        // launch() runs the compression asynchronously and writes the compressed copies into the
        // Luban folder; files under the ignoreBy threshold of 100 (Luban counts it in KB) are not
        // shrunk.
        Luban.with(AppApplication.getInstance())
                .load(mPathList)
                .ignoreBy(100)
                .setTargetDir(FileManagerUtils.getLuBanPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.e("file_compress_start", "start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
                        // Each file is uploaded as soon as it is compressed, so uploads can
                        // overlap and finish in any order; the counter does not depend on that
                        // order.
                        postImageToSever(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A file that fails to compress is never uploaded, so mCount cannot reach
                        // mImageSize for this batch; the error view is shown instead.
                        LogUtils.e("file_compress_error", "error");
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                }).launch();
    }

    /**
     * Sends one file as the multipart field "img", with the token read from stored user info; the
     * tag lets unSubscribe cancel the request.
     */
    private void postImageToSever(File file) {
        OkGo.post(ApiHostManager.getInstance().getImgUploadUrl())
                .tag(this)
                .isMultipart(true)
                .params("token", UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .params("img", file)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String body, Call call, okhttp3.Response response) {
                        // Only an HTTP-successful reply counts toward the batch; a reply that
                        // fails this check neither counts nor shows an error.
                        if (response.isSuccessful()) {
                            LogUtils.e("upload", "" + response);
                            mCount += 1;
                            // Testing equality means the success view is shown once per batch,
                            // when the last accepted upload arrives.
                            if (mCount == mImageSize) {
                                mView.showUploadImageSuccessView();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // The base handler runs first and then the view shows the error; the other
                        // uploads of the batch are not stopped here.
                        super.onError(call, response, e);
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });
    }
}
