/*
 * Handles the create and edit screens of a second-hand house listing: loading existing details,
 * deleting and uploading photos, uploading a video, and posting the form. Every network call
 * follows the same path: a model Observable is subscribed on an IO thread, observed on the main
 * thread, and its Subscription is added to mSubscriptions, which unSubscribe clears. Photo upload
 * has two steps. uploadStorePhoto compresses the local paths in the background and then calls
 * uploadShopPic on the main thread to build and send the multipart form. getAgentIdsStr is a pure
 * helper that joins agent ids into the comma-separated string the form needs.
 */
package com.evlevex.tonglian.presenter.secondary_house;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.secondary_house.AddSecondaryHouseContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.SecondaryHouseModel;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.io.File;
import java.io.IOException;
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

/**
 * 添加二手房源基本信息+图片视频
 */

public class AddSecondaryHousePresenter implements AddSecondaryHouseContract.Presenter {

    private SecondaryHouseModel mModel;
    private AddSecondaryHouseContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Luban needs this Context to compress photos before upload.
     */
    private Context mContext; //压缩图片用

    /**
     * The model comes from the shared SecondaryHouseModel instance. The ClientModel and HomeModel
     * singletons are fetched where they are used.
     */
    public AddSecondaryHousePresenter(
            AddSecondaryHouseContract.View mView,
            Context mContext) {
        this.mModel = SecondaryHouseModel.getInstance();
        this.mView = mView;
        this.mContext = mContext;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels pending deletes, compressions, uploads and posts. The composite stays usable
        // afterwards.
        mSubscriptions.clear();
    }


    //删除图片
    @Override
    public void deleteStorePhoto(int imageId, String token, final int position, final String imageType) {
        LogUtils.e("imageId+position+imageType",imageId+" "+position+"  "+imageType);
        // position and imageType are not sent to the server. They are returned with the response
        // so the view knows which thumbnail in which group to remove.
        Subscription subscription = mModel.deleteImage(imageId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",response+"");
                        mView.showDeleteStorePhotoResultView(response,position,imageType);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //二手房图片上传
    @Override
    public void uploadStorePhoto(final String token, final List<String> paths) {
        // The whole list travels as one item. Compression and upload happen once for the batch,
        // not once per path.
        mSubscriptions.add(Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> paths) {

                        try {
                            // Luban's get() compresses synchronously, so it runs here on the IO
                            // thread. ignoreBy(100) leaves files of 100 KB or less uncompressed.
                            return Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(paths)
                                    .get();
                        } catch (IOException e) {
                            // Exceptions.propagate wraps the checked IOException in an unchecked
                            // one, so it reaches the error Action below and the view's error
                            // message.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> fileList) {
                        // The compressed files reach uploadShopPic on the main thread. The second
                        // request is then scheduled back onto IO.
                        uploadShopPic(fileList,token);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                }));
    }

    /**
     * Builds a form body with a fixed type of "rooms", the token, and one "image[]" part per file.
     * With an empty list, only the type and token fields are sent.
     */
    private void uploadShopPic(List<File> albumFileList, String token){
        LogUtils.e("upload","----------" +albumFileList.toString());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //二手房房源图片类型 type=rooms
        builder.addFormDataPart("type", "rooms");
        // The token travels as a form field, not as a header.
        builder.addFormDataPart("AuthToken", token);

        for (int i = 0; i < albumFileList.size(); i++) {
            builder.addFormDataPart("image[]", albumFileList.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), albumFileList.get(i)));
        }
        MultipartBody multipartBody = builder.build();
        // The upload goes through ClientModel, not SecondaryHouseModel. The response goes to
        // showUploadStorePhotoView unchanged.
        Subscription subscription = ClientModel.getInstance().uploadPic(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response+"");
                        mView.showUploadStorePhotoView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //二手房上传视频
    @Override
    public void uploadVideoFile(File file,String type) {
        // type comes from the caller, unlike the fixed "rooms" used for photos.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", type);
        // The token is read from stored user info, not passed in as in the photo upload.
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        // The video is sent under the form name "image" with media type video/mp4.
        builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file));
        MultipartBody multipartBody = builder.build();
        Subscription subscription = HomeModel.getInstance().uploadVideo(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response+"");
                        mView.showUploadVideoFileResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //提交添加二手房
    @Override
    public void postAddSecondaryHouseParams(Map<String, Object> jsonParams) {
        // Posts the new-listing form. Its success callback is the same showAddHouseResultView used
        // by postEditSecondaryHouseParams, so the view handles create and edit results in one
        // place.
        Subscription subscription = mModel.postAddSecondaryHouseParams(jsonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",response+"");
                        mView.showAddHouseResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //获取二手房Details/edit[编辑房源]
    @Override
    public void getEditDetails(int id, String token) {
        // Loads an existing listing to prefill the edit form. The response goes to
        // showProjectDetailsView unchanged.
        Subscription subscription = mModel.getEditDetails(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",response+"");
                        mView.showProjectDetailsView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //获取ids列表对象
    @Override
    public String getAgentIdsStr(List<ProjectNamePhone> list) {
        // A null or empty list returns null, not an empty string.
        if(null != list && list.size()>0){
            StringBuilder idsBuilder = new StringBuilder();
            // A single agent gives just its id with no comma. For example, id 5 gives "5".
            if(list.size() == 1){
                idsBuilder.append(list.get(0).getId());
            }else{
                // With several agents, the ids from the second onward are appended, each followed
                // by a comma, and the first id comes last. For example, ids 5, 7 and 9 give
                // "7,9,5", with no trailing comma.
                for (int i=1;i<list.size();i++){
                    idsBuilder.append(list.get(i).getId());
                    idsBuilder.append(",");
                }
                idsBuilder.append(list.get(0).getId());
            }
            return idsBuilder.toString();
        }else{
            return null;
        }
    }

    //提交编辑二手房
    @Override
    public void postEditSecondaryHouseParams(Map<String, Object> jsonParams) {
        // Posts the edited form. On success it reports through showAddHouseResultView, the same as
        // a new listing.
        Subscription subscription = mModel.postEditSecondaryHouseParams(jsonParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",response+"");
                        mView.showAddHouseResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }


}
