/*
 * Acts as the presenter for the adjustment screen. Most requests come from ClientModel, but when
 * the tag given to the constructor equals "office", commit, getAfterAdjustment, getBeforeShopMsg
 * and getYewuyuan use OfficeModel instead. Every request runs on the io scheduler and reports to
 * the view on the main thread. Image upload is a chain of steps: uploadImage compresses the chosen
 * images with Luban, compressAgain shrinks any result of 200 KB or more, and uploadPic sends all
 * files in one multipart request once every queued path has an accepted file. The two image lists
 * are the state these steps share, and the network subscriptions are collected so unSubscribe can
 * cancel them.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.client.clientnew.AdjustContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.jasonxu.fuju.library.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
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
import top.zibin.luban.OnCompressListener;

public class AdjustPresenter implements AdjustContract.Presenter {
    private AdjustContract.View mView;
    private CompositeSubscription mSubscriptions;
    private ClientModel mModel;
    /**
     * This context is kept from the constructor and handed to Luban in uploadImage.
     */
    private Context mContext;
    /**
     * mImagePaths holds every path queued for upload, and mCompressOkFiles holds each compressed
     * file accepted so far. The upload fires when the two sizes match. Both lists are cleared when
     * uploadImage starts a new batch and after a successful upload response.
     */
    private List<File> mCompressOkFiles = new ArrayList<>();
    private List<String> mImagePaths = new ArrayList<>();
    /**
     * Selects the route for four of the requests. The value "office" picks OfficeModel and any
     * other value picks ClientModel. It must be non-null, because each check calls equals on it.
     */
    private String mTagFrom;


    public AdjustPresenter(AdjustContract.View view, Context context, String tag) {
        mView = view;
        mContext = context;
        mTagFrom = tag;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void commit(Map<String, Object> map) {
        // The ClientModel observable is built first and replaced when the tag is "office", and
        // both routes receive the same map.
        Observable<BaseResponse> observable = mModel.putShouKuan(map);
        if(mTagFrom.equals("office")){
         observable = OfficeModel.getInstance().putOfficeShouKuan(map);
        }
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message", e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse", response + "");
                        // A null emission is dropped with no view callback, so the view hears
                        // nothing in that case.
                        if (response != null) {
                            mView.showResultView(response);
                        }
                    }


                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void uploadImage(ArrayList<MediaFile> data) {
        // A new batch starts by emptying both lists, so the size check in the callbacks counts
        // only files from this call.
        mCompressOkFiles.clear();
        mImagePaths.clear();

        // Each path is recorded before compression, and the number of paths sets how many accepted
        // files must arrive before the upload. For three images, uploadPic runs only when the
        // third accepted file is added, whichever step accepts it.
        for (MediaFile mediaFile : data) {
            mImagePaths.add(mediaFile.path());
            LogUtils.e("\u538b\u7f29\u524d\u5927\u5c0f" + FileUtils.getFileSize(mediaFile.path()));
        }
        // ignoreBy(100) sets Luban's threshold, in kilobytes, below which an image is left
        // uncompressed. Each finished file reaches onSuccess on its own, so results can arrive in
        // any order.
        Luban.with(mContext)
                .ignoreBy(100)
                .load(mImagePaths)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("\u538b\u7f29\u540e\u5927\u5c0f" + FileUtils.getFileSize(file));
                        // The length is in bytes, and integer division by 1024 gives whole
                        // kilobytes. A file of 204,799 bytes gives 199 and is accepted, while one
                        // of 204,800 bytes gives 200 and goes to compressAgain.
                        long fileLength = FileUtils.getFileLength(file);
                        if (fileLength / 1024 < 200) {
                            mCompressOkFiles.add(file);
                            if (mCompressOkFiles.size() == mImagePaths.size()) {
                                // 全部压缩成功
                                uploadPic(mCompressOkFiles);
                            }
                        } else {
                            compressAgain(file);
                        }

                        }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error goes to the network-error view. The files already
                        // accepted stay in mCompressOkFiles, so this batch cannot reach the path
                        // count and is not uploaded unless uploadImage is called again.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }
                }).launch();
    }

    /**
     * 再次压缩
     */
    private void compressAgain(final File file) {
        // The bitmap shrinking runs on the io scheduler, and its result is added on the main
        // thread. There the same size check as in onSuccess decides whether it completes the
        // batch. The limit of 200 matches the kilobyte limit in onSuccess, and the returned file
        // is accepted without being measured again.
        Observable.just(file)
                .subscribeOn(Schedulers.io())
                .map(new Func1<File, File>() {
                    @Override
                    public File call(File file) {
                        return FileUtils.compressBmpFileToTargetSize(file, 200);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File f) {
                        LogUtils.e("\u518d\u6b21\u6210\u529f\u538b\u7f29\u540e\u5927\u5c0f" + FileUtils.getFileSize(f));
                        mCompressOkFiles.add(f);
                        if (mCompressOkFiles.size() == mImagePaths.size()) {
                            // 全部压缩成功
                            uploadPic(mCompressOkFiles);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failure to shrink the file is reported like a network error, and the
                        // batch then stays incomplete.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }
                });
    }

    @Override
    public void getAfterAdjustment(int id) {
        // Both routes send the id with a token read from UserInfoUtils; only the model differs.
        Observable<BaseResponse> observable = mModel.getAdjustmentMsg(id,UserInfoUtils.getUserToken(AppApplication.getInstance()));
        if(mTagFrom.equals("office")){
            observable = OfficeModel.getInstance().getOfficeAdjustmentMsg(id,UserInfoUtils.getUserToken(AppApplication.getInstance()));
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse",clientResponse+"");
                        if(clientResponse!=null){
                            // A null response is skipped here, just as in commit.
                            mView.showAdjustResultView(clientResponse);
                        }

                    }

                });

        mSubscriptions.add(subscription);
    }

    /**
     * Builds one multipart form with a fixed "type" field and the user's token, then adds one
     * image[] part per file. uploadImage and compressAgain pass mCompressOkFiles itself here, and
     * onNext later clears that same list.
     */
    private void uploadPic(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //创建请求体
        for (int i = 0; i < files.size(); i++) {
            String filename = files.get(i).getName();
            MediaType mediaType = MediaType.parse("image/*");
            RequestBody requestBody = RequestBody.create(mediaType, files.get(i));
            // Each part uses the same image[] field name, so all files go under one array key, and
            // each keeps its own file name.
            builder.addFormDataPart("image[]", filename, requestBody);
        }
        MultipartBody multipartBody = builder.build();

        Subscription subscription = mModel.uploadPic(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error","" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("success","" + response);
                        // Clearing here empties the lists once the batch has been uploaded.
                        mCompressOkFiles.clear();
                        mImagePaths.clear();
                        mView.showUploadImageView(response);
                    }

                });
        mSubscriptions.add(subscription);


    }

    @Override
    public void getBeforeShopMsg(int id) {
        // This uses the same routing and token source as getAfterAdjustment, and the result goes
        // to showBeforeShopIdMsg.
        Observable<BaseResponse> observable = mModel.getBeforeShopMsg(id, UserInfoUtils.getUserToken(AppApplication.getInstance()));
        if(mTagFrom.equals("office")){
            observable = OfficeModel.getInstance().getOfficeBeforeShopMsg(id, UserInfoUtils.getUserToken(AppApplication.getInstance()));
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse",clientResponse+"");
                        if(clientResponse!=null){
                            mView.showBeforeShopIdMsg(clientResponse);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getYewuyuan(int bargainId, String token, String type) {
        // The map serves only the default route. The office route sends just bargainId and token, so
        // type has no effect there.
        Map<String,Object> map = new HashMap<>(2);
        map.put("bargain_id",bargainId);
        map.put("AuthToken",token);
        // A type equal to the literal 会员费 sends "1", and any other value sends "0". Calling equals
        // on the literal means a null type sends "0" instead of throwing.
        if("会员费".equals(type)){
            map.put("type","1");
        }else{
            map.put("type","0");
        }
        Observable<BaseResponse> observable = mModel.getYewuyuan(map);
        if(mTagFrom.equals("office")){
            observable = OfficeModel.getInstance().getOfficeYewuyuan(bargainId,token);
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse",clientResponse+"");
                        if(clientResponse!=null){
                            mView.showYewuyuanResultView(clientResponse);
                        }
                    }

                });

        mSubscriptions.add(subscription);

    }

    @Override
    public void getVertifyPayLogMoney(int id, String token) {
        // The caller passes the token here, and there is no office route.
        Subscription subscription = mModel.getVertifyPayLogMoney(id,token)
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message",e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("clientResponse",clientResponse+"");
                        if(clientResponse!=null){
                            mView.showVertifyPayLogResultView(clientResponse);
                        }
                    }



                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void checkBargain(int orderId, int type, String token) {
        // The request map is built here from the three arguments and always goes through
        // MineModel, whatever the tag.
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("order_id",orderId);
        map.put("AuthToken",token);
        Subscription subscription = MineModel.getInstance().checkBargain(map)
                .subscribeOn(Schedulers.io())                     //订阅
                .observeOn(AndroidSchedulers.mainThread())          //在main中执行
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message", e.getMessage());
                        com.evlevex.tonglian.common.utils.LogUtils.e("error-message2", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {


                            // type is passed back with the response so the view knows which check
                            // it answers. Unlike the other handlers here, this one forwards the
                            // response without a null check.
                            mView.showCheckBargainResultView(response,type);

                    }


                });
        mSubscriptions.add(subscription);
    }


}
