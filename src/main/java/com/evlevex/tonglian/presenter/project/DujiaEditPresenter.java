/*
 * Backs an edit screen that reads data for a house, uploads photos, deletes a stored photo and
 * posts a filled-in form. Each network call gets an Observable from a model singleton, runs on the
 * io scheduler and switches to the Android main thread. There, the raw response or a formatted
 * error is handed to the view. Photo upload is a two-step chain: uploadImage compresses the picked
 * files with Luban, then passes the compressed files to uploadShopPic, which sends them together
 * in one multipart form. Calls whose subscriptions go into mSubscriptions are cancelled together
 * by unSubscribe.
 */
package com.evlevex.tonglian.presenter.project;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.project.DujiaEditContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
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
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class DujiaEditPresenter implements DujiaEditContract.Presenter {

    private DujiaEditContract.View mView;
    private HomeModel mModel;
    /**
     * Used only as the context Luban needs to read and write the compressed image files.
     */
    private Context mContext;
    /**
     * Collects the model-call subscriptions so unSubscribe can cancel all of them in one step.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * HomeModel is kept in a field, while ClientModel and MineModel are looked up on each call in
     * uploadShopPic and deleteStorePhoto.
     */
    public DujiaEditPresenter(DujiaEditContract.View mView, Context context) {
        this.mView=mView;
        mModel= HomeModel.getInstance();
        mContext=context;
        mSubscriptions=new CompositeSubscription();
    }

    /**
     * clear() unsubscribes every held request but, unlike unsubscribe(), leaves the composite
     * open, so requests started afterwards are still added and run.
     */
    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {}


    /**
     * Collects each item's path and compresses the files on the io thread. The compressed files
     * reach uploadShopPic on the main thread, so the upload only starts after compression has
     * succeeded. A compression failure goes to the error action and is shown through
     * showNetErrorView.
     */
    @Override
    public void uploadImage(String token, ArrayList<MediaFile> items) {
        final List<String> list = new ArrayList<>();
        for (MediaFile item : items) {
            list.add(item.path());
        }
         // subscribeOn(io) keeps the blocking compression off the main thread, and observeOn
         // switches back before uploadShopPic builds its request.
         Observable.just(list)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> strings) {
                        List<File> files = null;
                        try {
                            // ignoreBy(100) is Luban's size threshold in KB: files at or under it
                            // are returned without compression. get() compresses synchronously,
                            // which is why this map runs on the io scheduler.
                            files = Luban.with(mContext).ignoreBy(100).load(strings).get();
                        } catch (IOException e1) {
                            // Func1 cannot throw a checked exception, so the IOException is
                            // wrapped in a runtime exception, which Rx routes to the error action
                            // below.
                            throw Exceptions.propagate(e1);
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        uploadShopPic(files, token);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                });
    }

    /**
     * Reads the token from stored user info at call time instead of taking it as a parameter, as
     * the other requests here do.
     */
    @Override
    public void getExclusive(int houseId) {
        Subscription subscription = mModel.getExclusive(houseId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                        mView.showGetExclusiveResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void uploadShopPic(final List<File> files, String token) {
        LogUtils.e("upload", "----------" + files.toString());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "house_img");
        builder.addFormDataPart("AuthToken", token);
        for (int i = 0; i < files.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), files.get(i));
            // Every file uses the same field name image[], so all of them travel under one key in
            // the form.
            builder.addFormDataPart("image[]", files.get(i).getName(), imageBody);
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
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showUploadStorePhotoView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * position is never sent to the server. It is captured in the subscriber and returned with the
     * response so the view can tell which entry the result belongs to.
     */
    @Override
    public void deleteStorePhoto(String savePath, String storeId, String token, final int position) {
        LogUtils.e("imageId+position+imageType",savePath + " " + position);
        Subscription subscription = MineModel.getInstance().deleteAddStoreImage(savePath, storeId, token)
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
                        mView.showDeleteStorePhotoResultView(baseResponse, position);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * requestMap is passed to the model as given. No response code is checked here, so
     * showCommitResultView gets both success and server-side failure responses.
     */
    @Override
    public void postDujiaRequest(Map<String, Object> requestMap) {
        Subscription subscription = mModel.postDujiaRequest(requestMap)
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
                        mView.showCommitResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
