/*
 * Talks to the server for the salary confirmation screen, working on the io scheduler and
 * delivering results to the view on the main thread. Period loading goes through a shared request
 * map and doRequest, which hands only "200" responses to a callback and routes other codes and
 * errors to showError. Image upload has two stages: uploadImage compresses the picked files with
 * Luban, then uploadPic posts them as one multipart form and passes the raw response to the view.
 * doConfirm sends the confirmation, with the image paths as a JSON array string. Server request
 * subscriptions are kept in mSubscription so unSubscribe can cancel them.
 */
package com.evlevex.tonglian.ui.home.salary;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.SalarySureBean;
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

public class SalarySurePresenter implements SalarySureContract.Presenter {
    private static final String sKeyToken = "AuthToken";
    private static final String sKeySiteId = "site_id";
    private static final String sKeyAgentId = "agent_id";
    private static final String sKeyPageSize = "page_size";
    private static final String sKeyPageNo = "page_no";

    private final HomeModel mModel;
    private final CompositeSubscription mSubscription;
    /**
     * Reused by every period load. page_size is set once here, and the other keys are overwritten
     * on each call.
     */
    private final Map<String, Object> mRequestMap;
    private final SalarySureContract.View mView;
    private String mToken;
    private String mAgentId;
    private int mSiteId;
    /**
     * Sent as page_size. page_no is always 1, so only the first page of 10 is requested.
     */
    private int mPageSize = 10;
    private Context mContext;

    public SalarySurePresenter(SalarySureContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = HomeModel.getInstance();
        mSubscription = new CompositeSubscription();
        mRequestMap = new HashMap<>();
        mRequestMap.put(sKeyPageSize, mPageSize);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels the added subscriptions and leaves the composite usable for later
        // requests.
        mSubscription.clear();
    }

    @Override
    public void getGetSalaryInfo(int siteId, String agentId, String token) {
        // Stored in fields and then in the map, so each load, including the reload after a
        // confirm, uses the latest values.
        mToken = token;
        this.mSiteId = siteId;
        this.mAgentId = agentId;
        mRequestMap.put(SalarySurePresenter.sKeyPageNo, 1);
        mRequestMap.put(SalarySurePresenter.sKeyToken, mToken);
        mRequestMap.put(SalarySurePresenter.sKeyAgentId, mAgentId);
        mRequestMap.put(SalarySurePresenter.sKeySiteId, mSiteId);
        doRequest(new SalarySurePresenter.OnResultCallback() {
            @Override
            void onResult(BaseResponse baseResponse) {
                // The data field is turned into JSON and read back as a SalarySureBean.
                SalarySureBean salarySureBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<SalarySureBean>() {
                });
                mView.showGetSalaryInfoResultView(salarySureBean);
            }
        });
    }

    @Override
    public void doConfirm(int type, String agentId, int siteId, int cycle_id, int id, String token, List<UploadmageBean> images) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("type", type);
        params.put("agent_id", agentId);
        params.put("site_id", siteId);
        params.put("cycle_id", cycle_id);
        params.put("id", id);
        params.put("AuthToken", token);
        // images must not be null. Only a non-empty list adds the "images" parameter; for example,
        // two records with paths p1 and p2 send the string ["p1","p2"].
        if(images.size()>0){
            JSONArray jsonArray= new JSONArray();
           for (UploadmageBean uploadmageBean: images){
               jsonArray.put(uploadmageBean.getImg_path());
           }
            params.put("images", jsonArray.toString());
        }
        mSubscription.add(mModel.confirmSalary(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetErrorUtils.handleThrowable(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("200")) {
                            mView.showConfirmSuccessResultView();
                        } else {
                            // Non-200 codes show the server message through showNetErrorView
                            // rather than showError.
                            mView.showNetErrorView(baseResponse.getMsg());
                        }
                    }
                }));
    }

    /**
     * Sends the period request with the current contents of mRequestMap, so callers fill the map
     * first.
     */
    private void doRequest(SalarySurePresenter.OnResultCallback callback) {
        mSubscription.add(mModel.getSalarySureList(mRequestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("200")) {
                            callback.onResult(baseResponse);
                        } else {
                            mView.showError(baseResponse.getMsg());
                        }
                    }
                }));
    }

    /**
     * Called only for responses whose code is "200".
     */
    private abstract static class OnResultCallback {
        abstract void onResult(BaseResponse baseResponse);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> data) {
        List<String> list = new ArrayList<>();
        for (MediaFile mediaFile : data) {
            list.add(mediaFile.path());
        }
        // Compression runs on the io scheduler inside map, and the result is handled on the main
        // thread.
        Observable.just(list)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            // ignoreBy(100) tells Luban to leave files below that size threshold
                            // uncompressed. get() compresses synchronously, which is why this runs
                            // off the main thread.
                            List<File> files = Luban.with(mContext)
                                    .ignoreBy(100)
                                    .load(list)
                                    .get();
                            return files;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Returning null passes the compression failure on to the subscriber
                        // below.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told, as for a failed upload
                        if (files == null) {
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(new IOException()) + "");
                            return;
                        }
                        uploadPic(files);
                    }
                });
    }


    private void uploadPic(List<File> data) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "confirm_salary");
        // The token comes from UserInfoUtils here, not from the one given to getGetSalaryInfo.
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < data.size(); i++) {
            File file = data.get(i);
            // Each compressed file becomes one "image[]" part with its file name, so all images go
            // in a single request.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), data.get(i));
            builder.addFormDataPart("image[]", file.getName(), requestBody);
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
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        // Every response goes to the view, which checks the code itself.
                        mView.showUploadImageView(response);
                    }
                });
        // Added so unSubscribe cancels an upload that is still running.
        mSubscription.add(subscription);
    }

}
