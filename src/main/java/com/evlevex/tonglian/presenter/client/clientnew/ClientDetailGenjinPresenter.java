/*
 * Backs the follow-up entry screen of a client detail view: it compresses and uploads picked
 * images, submits follow-up and brand follow-up records, loads recommendation lists and industry
 * search results, and fetches the first page of follow-up history. Each request is built on
 * ClientModel and runs on an IO thread, and its BaseResponse is handed to the view on the main
 * thread. When a request fails, NetErrorUtils turns the error into a message for showNetErrorView.
 * The upload type string is fixed at construction, and the context is kept for the image
 * compressor.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;
import android.util.Pair;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.TimeUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailGenjinContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyBean;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyItemBean;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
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
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class ClientDetailGenjinPresenter implements ClientDetailGenjinContract.Presenter {

    private Context mContext;
    private ClientDetailGenjinContract.View mView;
    /**
     * Sent as the "type" form field with every image upload.
     */
    private String mType;

    private ClientModel mModel;
    private CompositeSubscription mSubscriptions;

    public ClientDetailGenjinPresenter(ClientDetailGenjinContract.View view, Context context, String type) {
        mView = view;
        mContext = context;
        mType = type;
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
    public void uploadImage(ArrayList<MediaFile> selectedList) {

        // Only the paths reach the compressor; the MediaFile objects themselves are not kept.
        List<String> images = new ArrayList<>();

        for(MediaFile image : selectedList){

            images.add(image.path());
        }

        // Compression runs on an IO thread. The resulting file list, or null if Luban threw an
        // IOException, is delivered on the main thread to uploadPic, which builds and sends the
        // upload.
        Observable.just(images)
                .subscribeOn(Schedulers.io())
                .map(images1 ->
                {
                    // Stays null when compression throws, and uploadPic reports that case to the
                    // view.
                    List<File> files = null;
                    try {
                        //压缩多张图片
                        files = Luban.with(mContext)
                                //传入忽略的大小
                                .ignoreBy(100)
                                //传入要压缩的图片列表
                                .load(images1)
                                //启动压缩
                                .get();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return files;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::uploadPic
                );
    }

    private void uploadPic(List<File> files) {
        // compression failed, nothing to upload; the view is told so it stops waiting
        if (files == null) {
            mView.showNetErrorView("" + NetErrorUtils.handleThrowable(new IOException()));
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("type", mType);
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < files.size(); i ++) {

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(i));
            builder.addFormDataPart("image[]", files.get(i).getName(), requestBody);
        }

        MultipartBody requestBody = builder.build();

        Subscription subscription = mModel.uploadPic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showUploadImageView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Submits the caller's map unchanged; this presenter adds no fields of its own.
     */
    @Override
    public void commitGenjin(Map<String, Object> map) {
        Subscription subscription = mModel.commitGenjin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showCommitGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Follows the same flow as commitGenjin but through the brand endpoint. Both report to
     * showCommitGenjinResultView, so the view cannot tell the two apart by callback.
     */
    @Override
    public void commitBrandGenjin(Map<String, Object> map) {
        Subscription subscription = mModel.commitBrandGenjin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showCommitGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * The token is checked for null and then read again for the map. When there is no token,
     * AuthToken is left out of the request.
     */
    @Override
    public void getPushList() {
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        Map<String, Object> map = new HashMap<>();
        if (token != null) {
            map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        }

        mSubscriptions.add(mModel.getPushNameList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Empty data ends here without calling the view: either null, or data
                        // whose string form is "[]". The view then keeps whatever lists it already
                        // had.
                        if (response.getData() == null || response.getData().toString().equals("[]")) {
                            return;
                        }
                        // The untyped data object is written back to JSON and then parsed as
                        // RecommendCompanyBean to get typed lists.
                        String json = GsonUtils.toJson(response.getData(), true);
                        RecommendCompanyBean companyBean = GsonUtils.fromJson(json, new TypeToken<RecommendCompanyBean>() {
                        });

                        // executeLabels1 takes the fitments list and executeLabels2 the verifies
                        // list. Each entry keeps its id and uses the brand name as its label. A
                        // null list yields an empty one and does not skip the view call.
                        List<ExecuteLabel> executeLabels1 = new ArrayList<>();
                        List<ExecuteLabel> executeLabels2 = new ArrayList<>();
                        if (companyBean.getFitments() != null) {
                            for (RecommendCompanyItemBean itemBean : companyBean.getFitments()) {
                                ExecuteLabel labelBean = new ExecuteLabel();
                                labelBean.setId(itemBean.getId());
                                labelBean.setLabelName(itemBean.getBrandName());
                                executeLabels1.add(labelBean);
                            }
                        }

                        if (companyBean.getVerifies() != null) {
                            for (RecommendCompanyItemBean itemBean : companyBean.getVerifies()) {
                                ExecuteLabel labelBean = new ExecuteLabel();
                                labelBean.setId(itemBean.getId());
                                labelBean.setLabelName(itemBean.getBrandName());
                                executeLabels2.add(labelBean);
                            }
                        }

                        // The pair order matters: first holds the fitments labels, second holds
                        // the verifies labels.
                        mView.showPushListResultView(new Pair<List<ExecuteLabel>, List<ExecuteLabel>>(executeLabels1, executeLabels2));

                    }
                }));
    }

    /**
     * The keyword is passed through as given, and the token comes from the logged-in user.
     */
    @Override
    public void searchIndustry(String keyword) {

        Subscription subscription = mModel.searchIndustry(keyword, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        mView.showSearchIndustryResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches only the first page of ten and keeps no page state. clientType 1 uses the old
     * map-based endpoint, and every other type uses getFollowGenjinNew. The new-endpoint
     * observable is built first and replaced for type 1, and only the chosen one is subscribed.
     */
    @Override
    public void getClientGenjinFollowList(int clientId, int clientType, String token, int siteId) {
        Observable<BaseResponse> followGenjinNew = mModel.getFollowGenjinNew(clientId, clientType, 1, 10, token, siteId);
        if(clientType == 1){
            // The map keys match ClientDetailFollowPresenter.loadFollowLog, but here the token
            // comes from the logged-in user instead of the token argument.
            Map<String, Object> map = new HashMap<>();
            map.put("page_no", 1);
            map.put("page_size", 10);
            map.put("user_id", clientId);
            map.put("entrust_type", clientType);
            map.put("site_id", siteId);
            map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
            int year = TimeUtils.getYear();
            map.put("year", year);
            followGenjinNew = mModel.getFollowGenjin(map);
        }
        Subscription subscription = followGenjinNew.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(throwable));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(throwable));
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", "" + response);
                        // Both endpoints report to the view with the same "followUpLogNew" tag.
                        mView.showGenjinFollowListView(response, "followUpLogNew");
                    }
                });
        mSubscriptions.add(subscription);
    }

}
