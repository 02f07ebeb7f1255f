/*
 * Drives the second step of adding an office: it builds the store-tag list from a saved filter,
 * compresses and uploads photos, deletes a photo, posts the collected form map and loads an
 * existing office's details. Photo upload is a chain. uploadStorePhoto compresses the chosen files
 * off the main thread, then passes the result on the main thread to uploadShopPic, which builds a
 * multipart form and sends it through ClientModel. The other requests go through OfficeModel. Each
 * Subscription joins one CompositeSubscription that unSubscribe clears, and results reach the view
 * on the main thread.
 */
package com.evlevex.tonglian.presenter.office;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.office.AddOfficeNextContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.google.gson.Gson;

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
 * 功能描述：新增楼盘
 */

public class AddOfficeNextPresenter implements AddOfficeNextContract.Presenter {
    /**
     * Given at construction and used by Luban for compression in uploadStorePhoto.
     */
    private Context mContext;
    private AddOfficeNextContract.View mView;
    private OfficeModel mModel;
    private CompositeSubscription mSubscriptions;

    public AddOfficeNextPresenter(AddOfficeNextContract.View view, Context context) {
        this.mView = view;
        mModel = OfficeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
        mContext = context;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // clear() cancels pending requests, including an upload chain still compressing, and keeps
        // the composite open for later requests.
        mSubscriptions.clear();
    }

    /**
     * Reads the saved filter JSON through UserInfoUtils and parses it with Gson into
     * ProjectFilter. Tags are copied only if the "more" list contains "全部"; that entry is removed
     * first, so the result holds the remaining tags. If "全部" is absent the list stays empty. Any
     * exception in the try, such as a missing or unparsable filter, is printed and also leaves the
     * list empty. The view is called in every case.
     */
    @Override
    public void getStoreTagsList(Context context) {
        ArrayList<String> more = new ArrayList<>();
        String projectFilter = UserInfoUtils.getOfficeFilter(context);
        try {
            Gson gson = new Gson();
            ProjectFilter myProjectFilter = gson.fromJson(projectFilter, ProjectFilter.class);
            if (myProjectFilter.getMore().contains("全部")) {
                // remove changes only this freshly parsed object, not the stored JSON, so the next
                // call finds "全部" again.
                myProjectFilter.getMore().remove("全部");
                more.addAll(myProjectFilter.getMore());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mView.showGetStoreTagsResultView(more);
    }

    /**
     * Unlike the id helpers, this returns "" rather than null for a null or empty list. Elements 1
     * onward come first, each followed by a comma, then element 0, so tags a, b, c give "b,c,a".
     */
    @Override
    public String getStoreTagsStr(List<String> more) {
        if (null == more || more.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (more.size() == 1) {
            builder.append(more.get(0));
        } else {
            for (int i = 1; i < more.size(); i++) {
                builder.append(more.get(i));
                builder.append(",");
            }
            builder.append(more.get(0));
        }
        return builder.toString();
    }

    /**
     * position and imageType are not sent to the server; they are passed back with the response so
     * the view can tell which photo in which group was removed.
     */
    @Override
    public void deleteStorePhoto(String savePath, String projectId, String authToken, int position, final String imageType) {
        LogUtils.e("imageId+position+imageType", savePath + " " + position + "  " + imageType);
        Subscription subscription = mModel.deleteAddOfficemage(savePath, projectId, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showDeleteStorePhotoResultView(response, position, imageType);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Only each MediaFile's path is used. The paths are compressed on the io scheduler, and the
     * result goes to uploadShopPic on the main thread; that result is null if compression threw an
     * IOException. An error elsewhere in the chain goes to the error view instead.
     */
    @Override
    public void uploadStorePhoto(final String token, final String imageType, ArrayList<MediaFile> mediaFiles) {
        List<String> pathList = new ArrayList<>();
        for (MediaFile mediaFile : mediaFiles) {
            pathList.add(mediaFile.path());
        }

        mSubscriptions.add(Observable.just(pathList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> ps) {
                        try {
                            // Luban compresses the files at the given paths and returns them, with
                            // ignoreBy(100) giving the library its size threshold below which
                            // files are not compressed.
                            List<File> files = Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(ps)
                                    .get();
                            return files;

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Reached only after an IOException. The null is passed downstream as a
                        // value rather than raised as an error.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> photoFiles) {
                        uploadShopPic(photoFiles, imageType, token);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                }));
    }

    private void uploadShopPic(List<File> imgsList, final String imageType, String authToken) {
        // compression returns null when it fails; the view is told so it stops waiting
        if (null == imgsList) {
            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(new IOException()));
            return;
        }
        LogUtils.e("upload", "----------" + imgsList.toString());
        // The form always sends type "house_img". imageType is not part of the request and only
        // returns to the view with the response.
        String type = "house_img";

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("AuthToken", authToken);
        int size = imgsList.size();
        for (int i = 0; i < size; i++) {

            builder.addFormDataPart("image[]", imgsList.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), imgsList.get(i)));

        }
        MultipartBody requestBody = builder.build();
        // The upload goes through ClientModel rather than this presenter's OfficeModel.
        Subscription subscription = ClientModel.getInstance().uploadPic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUploadStorePhotoView(response, imageType);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void postAddOfficeNext(Map<String, Object> maps) {
        // The map is handed to the model unchanged, so any joined id or tag strings must already
        // be in it when this is called.
        Subscription subscription = mModel.addOfficeNextStep(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showAddStoreNextResultView(response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void getProjectDetails(String project_id, String authToken) {
        Subscription subscription = mModel.getOfficeDetails(project_id, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<EditOfficeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<EditOfficeBean> response) {
                        LogUtils.e("success", "" + response);
                        // Only "200" counts as success. A 200 with null data calls nothing on the
                        // view, and other codes show the server message.
                        if (response.getCode().equals("200")) {
                            if (null != response.getData()) {
                                mView.showProjectDetailsView(response.getData());
                            }
                        } else {
                            mView.showNetErrorView(response.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        mSubscriptions.add(subscription);
    }
    /**
     * A null or empty list gives null, and one element gives its id. Otherwise ids 1 onward are
     * each followed by a comma and id 0 comes last, so ids 4, 5 give "5,4".
     */
    @Override
    public String getAgentIdsStr(List<ProjectNamePhone> sales) {
        if (null == sales || sales.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (sales.size() == 1) {
            builder.append(sales.get(0).getId());
        } else {
            for (int i = 1; i < sales.size(); i++) {
                builder.append(sales.get(i).getId());
                builder.append(",");
            }
            builder.append(sales.get(0).getId());
        }
        return builder.toString();
    }

    /**
     * Gives the same joining rule and output as getAgentIdsStr for the same list.
     */
    @Override
    public String getAdminIdsStr(List<ProjectNamePhone> admins) {
        if (null == admins || admins.size() <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (admins.size() == 1) {
            builder.append(admins.get(0).getId());
        } else {
            for (int i = 1; i < admins.size(); i++) {
                builder.append(admins.get(i).getId());
                builder.append(",");
            }
            builder.append(admins.get(0).getId());
        }
        return builder.toString();
    }
}
