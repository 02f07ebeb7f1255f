/*
 * Sends the bargain screen's network requests and passes each reply to the view: committing a
 * bargain, loading agents, fetching a first price, compressing and uploading images, and loading a
 * push list of fitment and verify labels. Each request is built from a model singleton, runs on
 * the io scheduler and delivers its callbacks on the Android main thread. Its subscription goes
 * into one CompositeSubscription, so unSubscribe cancels whatever is still pending. The tag given
 * at construction picks OfficeModel instead of ClientModel for commit and agent loading. Image
 * upload has two stages: compression first, then a multipart upload of the compressed files.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;
import android.util.Pair;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.client.clientnew.BargainContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.ExecuteLabel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyBean;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyItemBean;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

/**
 * 讨价还价
 */
public class BargainPresenter implements BargainContract.Presenter {
    /**
     * Receives every result; all callbacks are observed on the main thread, so view methods are
     * called there.
     */
    private BargainContract.View mView;
    /**
     * Used only as the context Luban needs for image compression.
     */
    private Context mContext;
    /**
     * Holds the subscription of every request started here; clear in unSubscribe unsubscribes them
     * all and leaves the container usable for later requests.
     */
    private CompositeSubscription mSubscriptions;
    private ClientModel mModel;
    /**
     * When equal to "office", commit and loadAgent send their requests through OfficeModel; any
     * other value keeps ClientModel.
     */
    private String mTagFrom;

    public BargainPresenter(BargainContract.View view, Context context, String tagForm) {
        mView = view;
        mContext = context;
        mTagFrom = tagForm;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Clearing unsubscribes pending requests, so their replies no longer reach the view, and
        // the presenter can still start new requests afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void commit(Map<String, Object> requestMap) {
        // The client request is the default and is replaced by the office request when the tag is
        // "office"; the same map is sent either way.
        Observable<BaseResponse<Object>> ob = mModel.bargain(requestMap);
        if (mTagFrom.equals("office")) {
            ob = OfficeModel.getInstance().officeBargain(requestMap);
        }
        Subscription subscription = ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        // A null reply is ignored; otherwise only code "200" counts as success,
                        // and any other code shows the server message as an error.
                        if (baseResponse != null) {
                            if (baseResponse.getCode().equals("200")) {
                                mView.showCommitSuccessView(baseResponse.getMsg());
                            } else {
                                mView.showCommitError(baseResponse.getMsg());
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Passes the reply to the view with position unchanged, so the view can tell which row asked;
     * a null reply produces no view call.
     */
    @Override
    public void loadAgent(int type, String orderId, String token, int position, int tradeType) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("type", type);
        requestMap.put("order_id", orderId);
        requestMap.put("AuthToken", token);
        requestMap.put("trade_type", tradeType);

        Observable<BaseResponse<List<SearchAgent>>> ob = mModel.loadSelectAgent(requestMap);
        if (mTagFrom.equals("office")) {
            // The office request sends only type, order id and token, so tradeType goes out
            // only on the client path.
            ob = OfficeModel.getInstance().loadOfficeSelectAgent(type, orderId, token);
        }
        Subscription subscription = ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<SearchAgent>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse<List<SearchAgent>> agents) {
                        LogUtils.e("clientResponse", agents + "");
                        if (agents != null) {
                            mView.showLoadSelectAgentsView(agents, position);

                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Passes the reply to the view whatever its code; judging success is left to
     * showGetFirstPriceResultView.
     */
    @Override
    public void getFirstPrice(String token, String orderId) {
        Subscription subscription = mModel.getFirstPrice(token, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        mView.showGetFirstPriceResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Only each media file's path is used, and the resulting list of paths is the input to the
     * compression stage.
     */
    @Override
    public void uploadImage(ArrayList<MediaFile> mediaList) {
        List<String> files = new ArrayList<>();
        for (MediaFile media : mediaList) {
            files.add(media.path());
        }
        // subscribeOn(io) comes before map, so Luban's compression runs off the main thread;
        // observeOn(main) then delivers the compressed list, and uploadPic is started from there.
        mSubscriptions.add(Observable.just(files)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> list) {
                        try {
                            // Luban compresses the listed images and leaves files below 100 KB as
                            // they are; get() blocks, which is why it sits inside the io-scheduled
                            // map.
                            List<File> fileList = Luban.with(mContext).ignoreBy(100).load(list).get();
                            return fileList;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // An IOException makes this stage yield null instead of an error, and the
                        // subscriber below turns that null into a network-error view call.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told so it stops waiting
                        if (files == null) {
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(new IOException()) + "");
                            return;
                        }
                        uploadPic(files);
                    }
                }));

    }

    /**
     * Builds a multipart form from the compressed files and posts it; it is called on the main
     * thread after compression and starts a second request with its own subscription.
     */
    private void uploadPic(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The form carries two text fields, type "chat" and the current user's token, then one
        // "image[]" part per file named after that file; an empty file list sends only the two
        // text fields.
        builder.addFormDataPart("type", "chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("image[]", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
        }
        MultipartBody data = builder.build();

        Subscription subscription = mModel.uploadPic(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        // The upload reply goes to the view without its code being checked.
                        mView.showUploadImageView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * type is sent with the token and echoed back to the view with the result, so the caller can
     * match the result to its request.
     */
    @Override
    public void getPushList(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        Subscription subscription = mModel.getPushNameList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        // No view call happens when data is null or prints as "[]", so an empty
                        // result leaves the view as it was.
                        if (baseResponse.getData() != null
                                && !baseResponse.getData().toString().equals("[]")) {
                            // The untyped data is written back to JSON and parsed again to get a
                            // typed RecommendCompanyBean.
                            String json = GsonUtils.toJson(baseResponse.getData(), true);
                            RecommendCompanyBean recommendPersonBean = GsonUtils.fromJson(json, new TypeToken<RecommendCompanyBean>() {
                            });

                            // Each fitment and verify item becomes an ExecuteLabel holding the
                            // item's id and brand name; a null list on either side yields an empty
                            // list here.
                            List<ExecuteLabel> fitment = new ArrayList<>();
                            List<ExecuteLabel> verifyList = new ArrayList<>();
                            if (recommendPersonBean.getFitments() != null) {
                                for (RecommendCompanyItemBean b : recommendPersonBean.getFitments()) {
                                    ExecuteLabel label = new ExecuteLabel();
                                    label.setId(b.getId());
                                    label.setLabelName(b.getBrandName());
                                    fitment.add(label);
                                }
                            }
                            if (recommendPersonBean.getVerifies() != null) {
                                for (RecommendCompanyItemBean b : recommendPersonBean.getVerifies()) {
                                    ExecuteLabel label = new ExecuteLabel();
                                    label.setId(b.getId());
                                    label.setLabelName(b.getBrandName());
                                    verifyList.add(label);
                                }
                            }
                            // The pair's first list holds fitments and its second holds verifies,
                            // each in the order the server sent them.
                            mView.showPushListResultView(new Pair<List<ExecuteLabel>, List<ExecuteLabel>>(fitment, verifyList), type);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

}
