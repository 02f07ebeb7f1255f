/*
 * Compresses picked images and uploads them, then stores uploaded image paths on a bargain record
 * or deletes one of its images, reporting each outcome to the view. uploadImage takes each media
 * path, compresses the images on an IO thread, and on the main thread passes the compressed files
 * to uploadPic, which posts them all as one multipart form. updateBargainImage and deletePic build
 * their requests from a bargain id and the stored user token. Every request subscription goes into
 * one shared CompositeSubscription, so unSubscribe drops all pending callbacks at once.
 */
package com.evlevex.tonglian.presenter.home;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.home.UploadImageContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class UploadImagePresenter implements UploadImageContract.Presenter {

    private final UploadImageContract.View mView;
    private final Context mContext;
    private final HomeModel mModel;
    /**
     * Holds every request started here; clearing it cancels them all, and the composite still
     * accepts new requests afterwards.
     */
    private final CompositeSubscription mSubscriptions;

    public UploadImagePresenter(UploadImageContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        // HomeModel serves the bargain update and delete calls, while the image upload itself goes
        // through the ClientModel singleton.
        mModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes the held subscriptions but, unlike unsubscribe, lets later add calls
        // still take effect, so the presenter can keep issuing requests.
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void uploadImage(final ArrayList<MediaFile> mMediaFileList) {
        // Only each MediaFile's path is used, in the order of the input list.
        List<String> photoList = new ArrayList<>();
        for (MediaFile media : mMediaFileList) {
            photoList.add(media.path());
        }
        // just emits the whole path list once, and subscribeOn(io) runs the blocking compression
        // in map off the main thread.
        mSubscriptions.add(Observable.just(photoList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> photoList) {
                        List<File> files;
                        try {
                            // Luban's get() compresses synchronously; ignoreBy(100) leaves images
                            // under 100 KB uncompressed, and the result lists one file per input
                            // path.
                            files = Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(photoList)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Returning null instead of throwing keeps the failure out of the Rx
                            // error path; the subscriber below checks for it.
                            return null;
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told so it stops waiting
                        if (files == null) {
                            // A new IOException is passed so the message comes from the same
                            // NetErrorUtils mapping used for real network errors.
                            mView.showNetErrorView(""+NetErrorUtils.handleThrowable(new IOException()));
                            return;
                        }
                        uploadPic(files);
                    }
                }));

    }

    /**
     * The form carries type=chat, the stored AuthToken, then one part per file; every part uses
     * the same name image[] so all files arrive under a single field.
     */
    private void uploadPic(List<File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "chat");
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        builder.addFormDataPart("AuthToken", token);
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("image[]", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        MultipartBody partBody = builder.build();
        Subscription s = ClientModel.getInstance().uploadPic(partBody)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showUploadImageView(baseResponse);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void updateBargainImage(int bargainId, List<UploadmageBean> urlList) {
        // Form sent as id, AuthToken and img_str, where img_str is a JSON array string of the
        // beans' image paths. For example, paths a.jpg and b.jpg give ["a.jpg","b.jpg"], and an
        // empty list gives [].
        Map<String, Object> map = new HashMap<>();
        map.put("id", bargainId);
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        map.put("AuthToken", token);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < urlList.size(); i++) {
            jsonArray.put(urlList.get(i).getImg_path());
        }
        map.put("img_str", jsonArray.toString());
        Subscription s = mModel.updateBargainImage(map)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showUpdateImageView(baseResponse);
                    }
                });
        mSubscriptions.add(s);
    }

    @Override
    public void deletePic(final int position, int bargainId, int imgId) {
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        Subscription s = mModel.deleteBargainImage(bargainId, imgId, token)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showDeleteImageView(baseResponse, position);
                    }
                });
        mSubscriptions.add(s);
    }
}
