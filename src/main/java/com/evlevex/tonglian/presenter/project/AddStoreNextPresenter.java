/*
 * Drives the second step of adding a store. It reads the selectable tags from saved user data and
 * joins selected tags and picked people into comma-separated strings. It also runs the network
 * calls for photos, the step's submission, project details and business circles. Each request runs
 * on the RxJava io scheduler and delivers its result on the Android main thread, and it is added
 * to one CompositeSubscription so unSubscribe can stop them together. Photo upload has two stages:
 * uploadStorePhoto compresses the picked files off the main thread, then hands the files to
 * uploadShopPic, which posts them as a multipart form.
 */
package com.evlevex.tonglian.presenter.project;

import android.content.Context;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.project.AddStoreNextContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.newbean.EditProjectDetails;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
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
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class AddStoreNextPresenter implements AddStoreNextContract.Presenter {

    /**
     * Screen that receives every result; the request callbacks reach it on the main thread.
     */
    private AddStoreNextContract.View mView;
    /**
     * Collects each running request; clear() in unSubscribe unsubscribes them all and leaves the
     * composite able to take new ones.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Shared MineModel instance for the delete, submit, detail and business circle requests; the
     * photo upload itself goes through ClientModel.
     */
    private MineModel mModel = MineModel.getInstance();
    /**
     * Context handed to Luban when compressing photos.
     */
    private Context mContext;

    public AddStoreNextPresenter(AddStoreNextContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Stops pending requests so their callbacks no longer reach the view; later calls can
        // still add new requests to the same composite.
        mSubscriptions.clear();
    }

    @Override
    public void getStoreTagsList(Context context) {
        // Starts empty and is sent to the view even when nothing gets added.
        ArrayList<String> tagsList = new ArrayList<>();
        // Saved project filter, kept as JSON text in user info.
        String projectFilterString = UserInfoUtils.getProjectFilter(context);
        try {
            Gson gson = new Gson();
            ProjectFilter mProjectFilter = gson.fromJson(projectFilterString, ProjectFilter.class);
            // Tags are copied only when the saved more list holds the 全部 entry, which is removed
            // first so it is left out of the tags. If that entry is absent, or any exception is
            // thrown while parsing or reading, the view gets an empty list.
            if (mProjectFilter.getMore().contains("全部")) {
                mProjectFilter.getMore().remove("全部");
                tagsList.addAll(mProjectFilter.getMore());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mView.showGetStoreTagsResultView(tagsList);
    }

    /**
     * Joins the selected tags with commas and moves the first tag to the end. For example,
     * ["a","b","c"] gives "b,c,a" and ["a"] gives "a". A null or empty list gives an empty string.
     */
    @Override
    public String getStoreTagsStr(List<String> selectedTagsList) {
        if (selectedTagsList == null || selectedTagsList.size() == 0) {
            return "";
        }
        StringBuilder tagsStr = new StringBuilder();
        if (selectedTagsList.size() == 1) {
            tagsStr.append(selectedTagsList.get(0));
        } else {
            // The loop starts at index 1 and puts a comma after each tag, so the last comma is
            // followed by the first tag and the string does not end with a separator.
            for (int i = 1; i < selectedTagsList.size(); i++) {
                tagsStr.append(selectedTagsList.get(i)).append(",");
            }
            tagsStr.append(selectedTagsList.get(0));
        }
        return tagsStr.toString();
    }

    /**
     * Asks the server to remove one photo using savePath, shopId and token. position and imageType
     * are not sent; they are handed back with the response unchanged, letting the view match the
     * result to the image it showed.
     */
    @Override
    public void deleteStorePhoto(String savePath, String shopId, String token, final int position, final String imageType) {
        LogUtils.e("imageId+position+imageType", savePath + " " + position + "  " + imageType);
        Subscription mSubscription = mModel.deleteAddStoreImage(savePath, shopId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // NetErrorUtils turns the throwable into text, and the same text is logged
                        // and then shown.
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showDeleteStorePhotoResultView(baseResponse, position, imageType);
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    /**
     * Compresses the picked media files and then uploads the results. Only the path of each
     * MediaFile is used.
     */
    @Override
    public void uploadStorePhoto(final String token, final String imageType, ArrayList<MediaFile> mList) {
        List<String> rawFile = new ArrayList<>();
        for (MediaFile mediaFile : mList) {
            rawFile.add(mediaFile.path());
        }
        // Observable.just emits the whole path list once, so all the files are compressed in a
        // single batch.
        Subscription mSubscription = Observable.just(rawFile)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {

                        try {
                            // Luban's get() compresses synchronously, which is why it runs inside
                            // map after subscribeOn(io) instead of on the main thread.
                            return Luban.with(mContext)
                                    .ignoreBy(100) //图片大小大于100kb 才进行压缩
                                    .load(list)
                                    .get();
                        } catch (IOException e) {
                            // Exceptions.propagate wraps the checked IOException so it leaves map
                            // as an error and reaches the error action below, which shows it
                            // through showNetErrorView.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<File>>() {
            @Override
            public void call(List<File> files) {
                // The upload starts from the main thread with the compressed files; uploadShopPic
                // switches back to io on its own and adds its own subscription.
                uploadShopPic(files, imageType, token);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
            }
        });
        mSubscriptions.add(mSubscription);
    }

    /**
     * Posts the files as a multipart form through ClientModel.uploadPic. The form has a fixed type
     * of house_img, the token under AuthToken, and then one image[] part per file, so two files
     * give four parts. imageType is not sent; it is only passed back to the view with the
     * response.
     */
    private void uploadShopPic(List<File> mList, final String imageType, final String token) {
        LogUtils.e("upload", "----------" + mList.toString());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "house_img");
        builder.addFormDataPart("AuthToken", token);
        for (int i = 0; i < mList.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), mList.get(i));
            builder.addFormDataPart("image[]", mList.get(i).getName(), imageBody);
        }
        MultipartBody body = builder.build();
        // This subscription is added apart from the compression one, so unSubscribe also stops an
        // upload already under way.
        Subscription mSubscription = ClientModel.getInstance().uploadPic(body)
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
                        mView.showUploadStorePhotoView(baseResponse, imageType);
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    /**
     * Failures are logged and reach the view through showNetErrorView.
     */
    @Override
    public void postAddStoreNext(Map<String, Object> params) {
        // The params map goes to MineModel.addStoreNextStep as given, and the raw response goes to
        // the view without a code check.
        Subscription mSubscription = mModel.addStoreNextStep(params)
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
                        mView.showAddStoreNextResultView(baseResponse);
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    /**
     * Loads an existing project by house id. A response with code "200" and non-null data reaches
     * showProjectDetailsView. Code "200" with null data shows nothing, and any other code shows
     * the server's message through showNetErrorView.
     */
    @Override
    public void getProjectDetails(String houseId, String token) {
        Subscription mSubscription = mModel.getProjectDetails(houseId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<EditProjectBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<EditProjectBean> baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        if (baseResponse.getCode().equals("200")) {
                            if (baseResponse.getData() != null) {
                                mView.showProjectDetailsView(baseResponse.getData());
                            }
                        } else {
                            mView.showNetErrorView(baseResponse.getMsg());
                        }
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    /**
     * Loads a project's editing details by project id. Unlike most requests here, a failure is
     * only logged and the view is not told.
     */
    @Override
    public void getEditProjectDetails(String projectId) {
        Subscription mSubscription = mModel.getEditProjectDetails(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EditProjectDetails>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(EditProjectDetails editProjectDetails) {
                        LogUtils.e("success", "" + editProjectDetails);
                        // The parsed details are passed on with no status check.
                        mView.showEditProjectDetails(editProjectDetails);
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    /**
     * 获得经纪人id串 众多id以","分割 列表中第一个id放在最后
     */
    @Override
    public String getAgentIdsStr(List<ProjectNamePhone> mList) {
        // Starts as null, so a null or empty list gives null rather than the empty string that
        // getStoreTagsStr returns.
        String agentIdStr = null;
        if (mList != null && mList.size() > 0) {
            StringBuilder agentIds = new StringBuilder();
            if (mList.size() == 1) {
                agentIds.append(mList.get(0).getId());
            } else {
                // Same ordering as getStoreTagsStr: ids 7, 8 and 9 give "8,9,7".
                for (int i = 1; i < mList.size(); i++) {
                    agentIds.append(mList.get(i).getId()).append(",");
                }
                agentIds.append(mList.get(0).getId());
            }
            agentIdStr = agentIds.toString();
        }
        return agentIdStr;
    }

    /**
     * Builds the admin id string the same way as getAgentIdsStr: the ids after the first are
     * joined with commas and the first id goes last. A null or empty list gives null; ids 3 and 4
     * give "4,3".
     */
    @Override
    public String getAdminIdsStr(List<ProjectNamePhone> mList) {
        String adminIdStr = null;
        if (mList != null && mList.size() > 0) {
            StringBuilder adminIds = new StringBuilder();
            if (mList.size() == 1) {
                adminIds.append(mList.get(0).getId());
            } else {
                for (int i = 1; i < mList.size(); i++) {
                    adminIds.append(mList.get(i).getId()).append(",");
                }
                adminIds.append(mList.get(0).getId());
            }
            adminIdStr = adminIds.toString();
        }
        return adminIdStr;
    }

    /**
     * 加载商圈
     *
     * @param province 省份
     * @param city     城市
     * @param disc     区县
     */
    @Override
    public void loadBusinessCircle(String province, String city, String disc) {
        // province, city and disc go out as the screen gives them. Errors are only logged.
        Subscription mSubscription = mModel.getBusinessCircle(province, city, disc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse searchListBasicBean) {
                        LogUtils.e("success", "" + searchListBasicBean);
                        // The response goes to the view as received, without a code check.
                        mView.showBusinessCircleView(searchListBasicBean);
                    }
                });
        mSubscriptions.add(mSubscription);
    }
}
