/*
 * Presenter for a screen that lists, checks and revokes deals. Listing, checking and revocation
 * requests go to either an office or a store endpoint of MineModel, and the office one is used
 * only when the shop-type string equals "office". Each network request runs on the IO scheduler
 * and delivers its result to mView on the main thread. Failures are logged and shown through
 * showNetErrorView with the text from NetErrorUtils. getCancleDealCheckList must run first,
 * because it sets the state filter and token that loadMore reuses. Picture upload has two stages:
 * uploadImage compresses the files, then uploadPic posts them as one multipart form.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.mine.CancleDealCheckContract;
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

public class CancleDealCheckPresenter implements CancleDealCheckContract.Presenter {

    private CancleDealCheckContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * Current page, starting at 1; getCancleDealCheckList resets it and loadMore advances it
     * before each load.
     */
    private int mPageNo = 1;
    /**
     * Fixed page size sent with every list request.
     */
    private int mPageSize = 10;

    /**
     * Chooses office or store endpoints in loadList; equals is called on it, so it must not be
     * null.
     */
    private String mShopType;
    /**
     * State filter and token remembered from getCancleDealCheckList so loadMore can repeat the
     * same query with only the page changed.
     */
    private String mState;
    private String mToken;

    private Context mContext;

    public CancleDealCheckPresenter(CancleDealCheckContract.View view, String shopType, Context context) {
        this.mView = view;
        this.mShopType = shopType;
        this.mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();      // 取消所有订阅
    }

    @Override
    public void getCancleDealCheckList(String type, String token) {
        // A new query always restarts at page 1. For example, switching state after scrolling to
        // page 4 requests page 1 of the new state.
        mPageNo = 1;
        mState = type;
        mToken = token;
        loadList();
    }

    @Override
    public void loadMore() {
        // Relies on mState and mToken from an earlier getCancleDealCheckList call; page 1 followed
        // by two loadMore calls requests page 3.
        mPageNo ++;
        loadList();
    }

    /**
     * Builds the request from the current fields, so the page number is fixed at the moment this
     * is called. The office observable is chosen only when mShopType is exactly "office";
     * otherwise the store observable is used.
     */
    private void loadList(){
        Observable<BaseResponse> cancleDealListStore = mModel.getCancleDealListStore(mToken, this.mState, mPageNo, mPageSize);

        Observable<BaseResponse> cancldaldListObservable =
                                mShopType.equals("office") ?
                                        mModel.getCancleDealListOffice(mToken, this.mState, mPageNo, mPageSize) : cancleDealListStore;
        Subscription subscribe = cancldaldListObservable
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error-message",e.getMessage());
                LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse response) {
                // Passes mState along so the view can place the page under its state filter; the
                // field is read when the response arrives, not when the request was built.
                mView.showListResultView(response,mState);
            }
        });

        // Kept so unSubscribe can cancel the request if the view is torn down before it finishes.
        mSubscriptions.add(subscribe);
    }

    @Override
    public void cancleCheck(int id, String type, int source, int status,String remark,String token,String shopType) {

        Observable<BaseResponse> cancldealCheckStoreObservable = mModel.cancleCheck(id, type, source, status,remark,token);

        cancldealCheckStoreObservable =
                                shopType.equals("office") ?
                                        mModel.cancleCheckOffice(id, type, source, status,remark,token) : cancldealCheckStoreObservable;

        Subscription subscribe = cancldealCheckStoreObservable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error-message",e.getMessage());
                LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse response) {
                mView.showCancleCheckResultView(response);
            }
        });

        mSubscriptions.add(subscribe);
    }

    @Override
    public void deletePic(int listPosition,int picPosition, String token,int id) {
        // Only token and id go to the server. listPosition and picPosition stay in the callback so
        // the view knows which picture in which list item to remove.
        Subscription subscribe = mModel.deleteRevocatePic(token,id)
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("error-message",e.getMessage());
                LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse response) {
                mView.showDeletePicResultView(response,listPosition,picPosition);
            }
        });

        mSubscriptions.add(subscribe);
    }

    @Override
    public void uploadImage(final ArrayList<MediaFile> images, final int bargainId) {
        List<String> paths = new ArrayList<>();
        for(MediaFile mediaFile: images){
            paths.add(mediaFile.path());
        }

        Observable.just(paths)
                .subscribeOn(Schedulers.io())                // 指定 subscribe() 发生在 IO 线程
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            // Luban returns the compressed files as a list. An IOException is
                            // printed and turned into null, which the subscriber below treats as a
                            // failure.
                            return Luban.with(mContext)
                                    .ignoreBy(100)       // 不压缩文件大小小于该值的图片
                                    .load(list)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())   // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told of the error
                        if (files == null) {
                            mView.showNetErrorView(""+NetErrorUtils.handleThrowable(new IOException()));
                            return;
                        }
                        uploadPic(files,bargainId);
                    }
                });

    }

    /**
     * Builds one multipart form with a "type" field set to "chat", the token stored for the app
     * user rather than one passed in, and one "image[]" part per file named after the file. For
     * example, two files a.jpg and b.jpg give four parts in all.
     */
    private void uploadPic(List<File> files, final int bargainId){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("image[]", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        MultipartBody multiBody = builder.build();

        // Uploads go through ClientModel rather than MineModel.
        Subscription subscribe = ClientModel.getInstance().uploadPic(multiBody)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                    mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                }

                @Override
                public void onNext(BaseResponse response) {
                    LogUtils.e("success",""+response);
                    // bargainId comes back unchanged so the view can send the pictures with that
                    // bargain's revocation.
                    mView.showUploadImageView(response,bargainId);
                }
            });

        mSubscriptions.add(subscribe);
    }

    @Override
    public void revocationBargain(Map<String, Object> map,String shopType) {
        Observable<BaseResponse> revocationBargainMine = mModel.revocationBargain(map);

        revocationBargainMine =
                shopType.equals("office") ?
                        mModel.revocationBargainOffice(map) : revocationBargainMine;

        Subscription subscribe = revocationBargainMine
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.showRevocationBargainResultView(response);
                    }
                });

        mSubscriptions.add(subscribe);
    }
}
