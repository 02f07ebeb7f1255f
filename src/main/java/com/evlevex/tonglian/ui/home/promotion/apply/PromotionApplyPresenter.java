/*
 * Runs the promotion application screen's requests: it loads the grade list, the user's cycle-day
 * data and store grade performance, submits a grade application, and compresses and uploads
 * attached images. Every request builds a parameter map with the stored auth token when one
 * exists, runs on an IO thread and reports on the main thread; a code of "200" goes to a view
 * success method and anything else to showNetErrorView. Images take a longer path: uploadImage
 * queues the selected paths and compresses them with Luban, large results pass through
 * compressAgain, and once every queued file is counted uploadPic sends them in one multipart
 * request. mImagePaths and mCompressOkFiles are the state shared along that path. commitApply
 * sends the server-side img_path of each image bean it is given.
 */
package com.evlevex.tonglian.ui.home.promotion.apply;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.GradeBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CycleDayBean;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.FileUtils;

import java.io.File;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PromotionApplyPresenter implements PromotionApplyContract.Presenter {

    /**
     * Parameter keys sent to the server; the token under sKeyToken is added only when the user has
     * one stored.
     */
    private static final String sKeyToken = "AuthToken";
    private static final String sKeyName = "name";
    private static final String sKeyImage = "image";
    private static final String sKeyApplyAgentId = "apply_agent_id";
    private static final String sKeyGradeId = "grade_id";
    private static final String sKeyRemark = "remark";
    private static final String sKeyAgentName = "apply_agent_name";
    private static final String sKeyAgentId = "agent_id";

    private final PromotionApplyContract.View mView;
    private final ClientModel mModel;
    /**
     * Collects the network subscriptions so unSubscribe can cancel all of them at once.
     */
    private final CompositeSubscription mSubscription;

    /**
     * Paths queued for compression. Its size is the count the upload waits for. It is cleared when
     * uploadImage starts a new batch and when the upload gets a server reply.
     */
    private final List<String> mImagePaths = new ArrayList<>();
    /**
     * Files that finished compression in the current batch, in the order they report back, which
     * need not be selection order. When its size equals the size of mImagePaths the upload begins.
     */
    private final List<File> mCompressOkFiles = new ArrayList<>();

    /**
     * Only stores the view and the shared ClientModel instance; no request starts until one of the
     * request methods is called.
     */
    public PromotionApplyPresenter(PromotionApplyContract.View view) {
        mView = view;
        mSubscription = new CompositeSubscription();
        mModel = ClientModel.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels running requests but leaves the composite usable, so a later request can
        // still be added to it.
        mSubscription.clear();
    }

    @Override
    public void requestGradeList() {
        Map<String, Object> map = new HashMap<>();
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        // The token is optional here; without it the request goes out with no auth key at all.
        if (token != null) {
            map.put(sKeyToken, token);
        }
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView(NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse response) {
                // getData is not typed, so it is serialized to JSON and parsed back as a List of
                // GradeBean.
                if (response.getCode().equals("200")) {
                    List<GradeBean> res = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                            new TypeToken<List<GradeBean>>() {
                            });
                    mView.showGradeResult(res);
                } else {
                    mView.showNetErrorView(response.getMsg());
                }
            }
        };
        // The request runs on an IO thread and the result is observed on the main thread, so the
        // view methods are called there.
        mSubscription.add(mModel.getGradeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void commitApply(GradeBean gradeBean, String remark, List<UploadmageBean> imageBeans) {

        Map<String, Object> map = new HashMap<>();
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        if (token != null) {
            map.put(sKeyToken, token);
        }
        // gradeBean is dereferenced with no check, so it must not be null.
        map.put(sKeyGradeId, gradeBean.getId());
        map.put(sKeyName, gradeBean.getName());

        // A null or empty list leaves out the image key. Otherwise it carries a JSON array string
        // of the beans' img_path values, such as ["a.jpg","b.jpg"].
        if (imageBeans != null && imageBeans.size() > 0) {
            JSONArray imageArray = new JSONArray();
            for (UploadmageBean bean : imageBeans) {
                imageArray.put(bean.getImg_path());
            }
            map.put(sKeyImage, imageArray.toString());
        }

        // The applicant's id and name come from the stored user info and are left out when there
        // is none.
        AgentInfo userInfoBean = UserInfoUtils.getUserInfoBean(AppApplication.getInstance());
        if (userInfoBean != null) {
            map.put(sKeyApplyAgentId, userInfoBean.getId());
            map.put(sKeyAgentName, userInfoBean.getName());
        }

        if (remark != null) {
            map.put(sKeyRemark, remark);
        }

        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView(NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getCode().equals("200")) {
                    mView.addApplySuccess("新增晋升申请成功！");
                } else {
                    mView.showNetErrorView(response.getMsg());
                }
            }
        };
        mSubscription.add(mModel.addGradeApply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void requestCycleData() {
        // With no stored user info the method returns without a request and without telling the
        // view.
        AgentInfo userInfoBean = UserInfoUtils.getUserInfoBean(AppApplication.getInstance());
        if (userInfoBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(sKeyAgentId, userInfoBean.getId());
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        if (token != null) {
            map.put(sKeyToken, token);
        }
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView(NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getCode().equals("200")) {
                    List<CycleDayBean> res = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                            new TypeToken<List<CycleDayBean>>() {
                            });
                    mView.showCycleDayData(res);
                } else {
                    mView.showNetErrorView(response.getMsg());
                }
            }
        };
        mSubscription.add(mModel.getCycleDayMy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void requestStoreGradePerformance() {
        Map<String, Object> map = new HashMap<>();
        // is_store is always sent as 0 from this screen.
        map.put("is_store", 0);
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        if (token != null) {
            map.put(sKeyToken, token);
        }
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView(NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getCode().equals("200")) {
                    List<StoreGradePerformanceBean> res = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                            new TypeToken<List<StoreGradePerformanceBean>>() {
                            });
                    // Only the first element's performance is shown, and an empty list leaves the
                    // view unchanged.
                    if (!res.isEmpty()) {
                        mView.showProjectData(res.get(0).getPerformance());
                    }
                } else {
                    mView.showNetErrorView(response.getMsg());
                }
            }
        };
        mSubscription.add(mModel.getStoreGradePerformance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Starts a new batch of the selected paths, then compresses all of them. Each file reports
     * back on its own, and the upload starts when the last one arrives.
     */
    @Override
    public void uploadImage(Context context, ArrayList<MediaFile> result) {
        // Both lists are emptied first, so files from an earlier batch do not count toward this
        // one.
        mImagePaths.clear();
        mCompressOkFiles.clear();
        for (MediaFile select : result) {
            mImagePaths.add(select.path());
        }
        // ignoreBy(100) tells Luban to leave files under 100 KB uncompressed. Each file reports to
        // onSuccess separately.
        Luban.with(context)
                .load(mImagePaths)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        long length = FileUtils.getFileLength(file);
                        // Integer division gives whole kilobytes. A 250,000-byte file gives 244
                        // and goes to compressAgain, which counts it instead. A 150,000-byte file
                        // gives 146 and is counted here.
                        if (length / 1024 >= 200) {//大于200kb走下一个压缩
                            compressAgain(file);
                            return;
                        }

                        mCompressOkFiles.add(file);
                        // With three images selected, the third file to arrive makes the sizes
                        // equal at 3 and starts the upload.
                        if (mCompressOkFiles.size() == mImagePaths.size()) {
                            uploadPic(mCompressOkFiles);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                }).launch();

    }


    /**
     * 再次压缩
     */
    private void compressAgain(File file) {

        // Shrinks the file toward 200 KB on an IO thread, then updates the shared count on the
        // main thread. Whichever of this path or onSuccess adds the last file triggers the upload.
        Observable.just(file)
                .subscribeOn(Schedulers.io())
                .map(source -> FileUtils.compressBmpFileToTargetSize(source, 200))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressed -> {
                    mCompressOkFiles.add(compressed);
                    if (mCompressOkFiles.size() == mImagePaths.size()) {
                        uploadPic(mCompressOkFiles);
                    }
                }, e -> mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e)));
    }


    private void uploadPic(List<File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "grade_apply");
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        if (token != null) {
            builder.addFormDataPart(sKeyToken, token);
        }
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("image[]", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        MultipartBody requestBody = builder.build();
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {

                // Both lists are emptied on any server reply, success or not, before the result is
                // handled.
                mCompressOkFiles.clear();
                mImagePaths.clear();

                if (baseResponse.getCode().equals("200")) {
                    // If the data is null or parses to an empty list, the view gets no call.
                    if (baseResponse.getData() != null) {

                        List<UploadmageBean> res = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                                new TypeToken<List<UploadmageBean>>() {
                                });

                        if (res.size() > 0) {
                            mView.showUploadImageView(res);
                        }
                    }
                } else {
                    mView.showNetErrorView(baseResponse.getMsg());
                }
            }
        };
        mSubscription.add(
                mModel.uploadPic(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

}
