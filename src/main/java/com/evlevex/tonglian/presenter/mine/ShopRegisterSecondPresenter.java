/*
 * Drives the second step of shop registration: it loads the houses offered to a shop, binds the
 * shop to a chosen house with a recommender, and uploads images. Network results come from
 * MineModel as Rx streams kept in mSubscriptions. Images go through a compress-then-post chain, in
 * which postImageToSever posts each compressed file and mCount is compared with mImageSize to find
 * the end of the batch. unSubscribe clears the Rx requests and cancels the tagged uploads.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.ShopRegisterSecondContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopRegisterHouse;
import com.jasonxu.fuju.library.util.FileUtils;
import com.jasonxu.fuju.library.util.Utils;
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

public class ShopRegisterSecondPresenter implements ShopRegisterSecondContract.Presenter {
    private MineModel mModel;
    private ShopRegisterSecondContract.View mView;
    private CompositeSubscription mSubscriptions;

    public ShopRegisterSecondPresenter(ShopRegisterSecondContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Stops pending Rx requests and, through the shared tag, any image upload still in flight.
        mSubscriptions.clear();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getHouseList(String shopId) {
        // Houses are looked up by shop id; a null response is skipped, so the view is only called
        // with a response.
        Subscription subscription = mModel.getInviteHouse(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseT<List<ShopRegisterHouse>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(ResponseT<List<ShopRegisterHouse>> listResponseT) {
                if (listResponseT != null) {
                    mView.showHouseGetResultView(listResponseT);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void applyRegisterHouse(String shopId, String houseId, String recommender) {
        // The shop id is sent under "id" and the house id under "houseinfosid". The token comes
        // from stored user info, not from the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopId);
        map.put("houseinfosid", houseId);
        // The recommender is sent as "inviter".
        map.put("inviter", recommender);
        map.put("token", UserInfoUtils.getUserToken(Utils.getContext()));
        Subscription subscription = mModel.registerShopSecondStep(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response>() {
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
                    public void onNext(Response response) {
                        LogUtils.e("shop_register_second", "" + response);
                        // A null response is ignored, and the view then gets no callback.
                        if (response != null) {
                            mView.showRegisterHouseResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * Batch counters shared by the compression and upload callbacks; mCount counts accepted
     * uploads and is compared with mImageSize to detect the last one.
     */
    private int mImageSize = 0;
    private int mCount = 0;

    ArrayList<String> mPathList = new ArrayList<>();

    @Override
    public void uploadImageToSever(ArrayList<MediaFile> uploadImageList) {
        LogUtils.e("imageListSize", "" + uploadImageList.size());
        mImageSize = uploadImageList.size();
        mCount = 0;//计数要每次归零
        mPathList.clear();
        for (MediaFile mediaFile : uploadImageList) {
            mPathList.add(mediaFile.path());
            LogUtils.e("upload_image_path", mediaFile.path());
        }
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
                        postImageToSever(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error", "error");
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                }).launch();
    }

    /**
     * Posts to the second upload endpoint with the token read through Utils.getContext(); the
     * request is tagged with this presenter so that unSubscribe can cancel it.
     */
    private void postImageToSever(File file) {
        OkGo.post(ApiHostManager.getInstance().getImgUploadUrl2())
                .tag(this)
                .isMultipart(true)
                .params("token", UserInfoUtils.getUserToken(Utils.getContext()))
                .params("img", file)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String body, Call call, okhttp3.Response response) {
                        // A reply that is not HTTP-successful neither counts nor shows an error,
                        // and the batch then never reports success.
                        if (response.isSuccessful()) {
                            LogUtils.e("upload", "" + response);
                            mCount += 1;
                            if (mCount == mImageSize) {
                                mView.showUploadImageSuccessView();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // The error goes straight to the view without calling the base handler;
                        // the other uploads of the batch keep running.
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });
    }

}
