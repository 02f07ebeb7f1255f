/*
 * Presents the shop-visit screen: it compresses and uploads a scene photo, looks up shop
 * information by phone, and submits the visit form. Each network call runs on the io scheduler and
 * reports its result or error to the view on the main thread. Each Rx subscription goes into one
 * CompositeSubscription, so unSubscribe cancels any request still pending and the view gets no
 * further callbacks from it. The photo upload has two stages: Luban compression, then a multipart
 * post of whichever file the compression listener hands over. A separate OkGo path sends the form
 * fields and the photo together in one multipart request tagged with this presenter.
 */
package com.evlevex.tonglian.presenter.mine;

import android.text.TextUtils;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.ShopVisitContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopInfo;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ExcuteUploadPic;
import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 商户拜访
 */
public class ShopVisitPresenter implements ShopVisitContract.Presenter {
    /**
     * Receives every result and error callback; it is held for the whole life of the presenter.
     */
    private ShopVisitContract.View mView;
    private MineModel mModel;
    /**
     * Holds the Rx subscriptions started here; clear() in unSubscribe cancels them but leaves the
     * composite usable, so requests can be started again after it.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * The model is the shared MineModel instance; nothing is requested until one of the public
     * methods is called.
     */
    public ShopVisitPresenter(ShopVisitContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * Nothing starts on subscribe; each request begins from an explicit call by the view.
     */
    @Override
    public void subscribe() {

    }

    /**
     * 上传图片
     */
    @Override
    public void uploadPic(String picPath,String token) {
        LogUtils.e("picPath",picPath);
        LogUtils.e("file_size_src", FileUtils.getFileSize(picPath));
        // launch() runs the compression asynchronously, and the listener decides what gets
        // uploaded. Pictures at or under 100 KB are left uncompressed by Luban, and the output is
        // written to the directory given by FileManagerUtils.getLuBanPath().
        Luban.with(AppApplication.getInstance())
                .load(picPath)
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
                        // The upload is started from here once compression has produced a file,
                        // or from onError with the original file.
                        postPic(file, token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression failure the original picture is uploaded instead.
                        LogUtils.e("file_compress_error", "error");
                        postPic(new File(picPath), token);
                    }
                }).launch();

    }

    private void postPic(File compressFile, String token) {
        LogUtils.e("file_size_compress", FileUtils.getFileSize(compressFile));
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", compressFile.getName(), RequestBody.create(MediaType.parse("image/*"), compressFile))
                .addFormDataPart("AuthToken", token)
                .addFormDataPart("visit_type", "0")
                .build();
        Subscription subscription = mModel.uploadPic(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ExcuteUploadPic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating with "" turns the handled error into text, so a null
                        // message is logged and shown as the string "null" rather than throwing.
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse<ExcuteUploadPic> uploadPicResponse) {
                        LogUtils.e("excute", uploadPicResponse + "");
                        mView.showUploadPicResultView(uploadPicResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getShopInfoByPhone(String phone) {
        // Failures of this lookup are only logged; the view gets no error callback, so the screen
        // stays as it was when the request fails.
        Subscription subscription = mModel.getShopInfoByPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShopInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<ShopInfo> shopInfoResponseT) {
                        LogUtils.e("shopinfo", shopInfoResponseT.toString());
                        mView.showShopInfoGetResultView(shopInfoResponseT);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 提交商户拜访数据
     */
    @Override
    public void postVisitAgentShop(Map<String, Object> map) {
        // The map reaches MineModel.shopVisit unchanged, so the caller decides the field names and
        // values that are sent.
        postShopVisit(map);
    }

    private void postShopVisit(Map<String, Object> map) {
        Subscription subscription = mModel.shopVisit(map)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("shopVisit", baseResponse + "");
                        mView.showPostVisitAgentResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }


    /**
     * Sends the visit fields and the photo in one multipart OkGo request to the shop-visit URL
     * from ApiHostManager. Each map value is turned into text with "" + value, so a missing key is
     * sent as "null". The photo goes in the part scene_photo and the version field is fixed. The
     * request is tagged with this presenter, so OkGo can cancel it by that tag. It is not in
     * mSubscriptions.
     */
    private void postUploadToServer(Map<String, Object> map, String filePath) {
        OkGo.post(ApiHostManager.getInstance().getShopVisitUrl())
                .tag(this)
                .isMultipart(true)
                .params("user_id", "" + map.get("user_id"))
                .params("usertable", "" + map.get("usertable"))
                .params("visitor", "" + map.get("visitor"))
                .params("visitor_name", "" + map.get("visitor_name"))
                .params("groupname", "" + map.get("groupname"))
                .params("agentshopname", "" + map.get("agentshopname"))
                .params("leader_name", "" + map.get("leader_name"))
                .params("leader_phone", "" + map.get("leader_phone"))
                .params("address", "" + map.get("address"))
                .params("remarks", "" + map.get("remarks"))
                .params("version", "4.1.1")
                .params("scene_photo", new File(filePath))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only a successful HTTP status with a non-empty body reaches the view;
                        // the body is parsed with Gson into a raw BaseResponse and passed to
                        // showPostVisitAgentResultView, the same callback the Rx submit path uses.
                        if (response.isSuccessful()) {
                            LogUtils.e("upload", response + "");
                            LogUtils.e("upload-S", s + "");
                            if (!TextUtils.isEmpty(s)) {
                                Gson gson=new Gson();
                                BaseResponse baseResponse = gson.fromJson(s, BaseResponse.class);
                                mView.showPostVisitAgentResultView(baseResponse);
                            }
                        }
                    }

                    // Upload progress is received but not reported to the view.
                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress,
                                           long networkSpeed) {
                    }
                });
    }

}
