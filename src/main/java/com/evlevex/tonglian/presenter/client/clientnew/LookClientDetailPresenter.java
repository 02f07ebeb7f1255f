/*
 * Loads and changes the data behind one client-viewing order: its info, progress, permissions,
 * bargain state, follow-ups, remarks, chat id and pictures. Every request follows the same path. A
 * model call returns an Observable, which is subscribed on the io scheduler and observed on the
 * Android main thread. A reply goes to a matching show method on the view, and an error is turned
 * into text by NetErrorUtils and sent to showNetErrorView. All subscriptions share one
 * CompositeSubscription, so unSubscribe cancels every pending call at once. Picture upload is a
 * chain: uploadImage compresses the files, then uploadPic posts them.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.TimeUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.contract.client.clientnew.LookClientDetailContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientInfo;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;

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
 * Keeps no page or filter state between calls, so each request stands alone and the view tells
 * replies apart only by which show method receives them.
 */
public class LookClientDetailPresenter implements LookClientDetailContract.Presenter {

    private LookClientDetailContract.View mView;
    private Context mContext;
    private ClientModel mModel;
    /**
     * Holds every Subscription started here. Because it is emptied with clear() rather than
     * unsubscribe(), new requests can still be added after unSubscribe.
     */
    private CompositeSubscription mSubscriptions;

    public LookClientDetailPresenter(LookClientDetailContract.View view, Context context) {
        this.mView = view;
        this.mContext = context;
        // The model is not passed in; it comes from ClientModel.getInstance(), so callers supply
        // only the view and a context.
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Unsubscribes every request still in flight, so none of them calls the view after this
        // point. A dropped request ends with neither a result nor an error.
        mSubscriptions.clear();
    }

    @Override
    public void loadClientInfo(int orderId, String token) {
        // subscribeOn(io) keeps the network work off the main thread, and observeOn(mainThread)
        // lets the callbacks touch the view directly. Every request below uses the same pair.
        Subscription subscription = mModel.getLookClientInfo(orderId, token).subscribeOn(Schedulers.io())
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
                        // Only a non-null response reaches the view; a null one is logged and then
                        // dropped without any view call.
                        if (null != baseResponse) {
                            mView.showLookClientInfoView(baseResponse);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadClientProgress(int orderId, String token) {
        Subscription subscription = mModel.getLookClientProgress(orderId, token).subscribeOn(Schedulers.io())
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
                        if (null != baseResponse) {
                            mView.showLookClientProgressView(baseResponse);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadClientPermission(String agentId, int houseId, String token) {
        // Permission is looked up by agent and house, not by order, so a screen with the order id
        // alone cannot make this call.
        Subscription subscription = mModel.getLookClientPermission(agentId, houseId, token).subscribeOn(Schedulers.io())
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
                        if (null != baseResponse) {
                            mView.showLookClientPermission(baseResponse);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getUserChatId(int userId, String mobile, String source, int isSelf) {
        // HomeModel takes the user id as a string, so 42 is sent as "42". This is the only request
        // here that goes through HomeModel rather than ClientModel.
        Subscription subscription = HomeModel.getInstance().getUserChatId(String.valueOf(userId),mobile,source,isSelf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("register_result",baseResponse + "");
                        mView.showGetUserChatIdResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getBargainState(int orderId) {
        // The token is not a parameter here. It is read from UserInfoUtils through the application
        // instance when the call is made, so it is whatever token is stored at that moment.
        Subscription subscription = mModel.getBargainState(orderId
                ,UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("register_result",baseResponse + "");
                        mView.showBargainStateResult(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getAdjustPermission(int payId, String agentId, String token, LookClientProgressBean item) {
        Subscription subscription = mModel.getAdjustPermission(payId,agentId,token).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("adjust_permission_result",baseResponse+"");
                        mView.showAdjustPermissionResult(baseResponse,item);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void cancleReport(String agentId, String agentName, int reportId, int orderId, String remark, String token) {
        // All six arguments are forwarded to the model as given. An empty remark is not filtered
        // here; it is sent as it is.
        Subscription subscription = mModel.cancleReport(agentId,agentName,reportId,orderId,remark,token)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("adjust_permission_result",baseResponse+"");
                        mView.showcancleReportResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitRemark(int reportId, String remarkStr, String token) {
        // remarkStr is sent as given, with no empty check in this method, and the reply goes to
        // showAddRemarkResultView.
        Subscription subscription = mModel.commitRemark(reportId,remarkStr,token)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("adjust_permission_result",baseResponse+"");
                        mView.showAddRemarkResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 行程跟进
     */
    @Override
    public void commitFollowWithIndustry(LookClientInfo bean,String genJinStr) {
        // The request is a free-form map, so these keys must match what commitGenjin's endpoint
        // reads. type is always the string "1", while entrust_type and user_id come from the bean.
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("type","1");
        paramMap.put("entrust_type",bean.getEntrust_type());
        // The token and agent id are read from stored user info through mContext. When either one
        // is null, its key is left out of the map rather than sent with a null value.
        String token = UserInfoUtils.getUserToken(mContext);

        if (null != token) {
            paramMap.put("AuthToken", token);
        }
        String agentIdStr = UserInfoUtils.getAgentId(mContext);
        if (null != agentIdStr) {
            paramMap.put("agent_id", agentIdStr);
        }

        // content and is_yt are sent only for a non-empty follow-up text. Here is_yt is the
        // integer 1.
        if (!StringUtils.isEmpty(genJinStr)) {
            paramMap.put("content",genJinStr);
            paramMap.put("is_yt",1);
        }
        paramMap.put("user_id",bean.getUser_id());
        // Unlike most requests in this class, neither the error nor the reply is logged here; both
        // go straight to the view.
        mSubscriptions.add(mModel.commitGenjin(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showFollowWithIndustryResult(baseResponse);
                    }
                }));
    }

    @Override
    public void editClientDemand(Map<String, Object> paramMap) {
        // The caller builds the whole map. The reply goes to showFollowWithIndustryResult, the
        // same view method that commitFollowWithIndustry uses, so the view handles both results in
        // one place.
        mSubscriptions.add(mModel.editClientDemand(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showFollowWithIndustryResult(baseResponse);
                    }
                }));
    }

    @Override
    public void checkFangdong(int houseId, String token) {
        // This call uses the token passed in, not the stored one, and its result goes to
        // showCheckFangdongMsgResult.
        mSubscriptions.add(mModel.checkFangdong(houseId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showCheckFangdongMsgResult(baseResponse);
                    }
                }));
    }

    @Override
    public void getClientGenjinFollowList(int userId, int entrustType, String token, int siteId) {
        // There are two request shapes. By default the list comes from getFollowGenjinNew, fixed
        // to page 1 with 10 items and the token argument. For entrust type 1 the variable is
        // replaced by getFollowGenjin with a map. That map also carries the current year and takes
        // the token from stored user info instead of the argument. Only the observable left in the
        // variable is subscribed.
        Observable<BaseResponse> observable = mModel.getFollowGenjinNew(userId,entrustType,1,10,token,siteId);
        if (entrustType == 1) {
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("page_no",1);
            paramMap.put("page_size",10);
            paramMap.put("user_id",userId);
            paramMap.put("entrust_type",entrustType);
            paramMap.put("site_id",siteId);
            paramMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
            // year is taken from TimeUtils.getYear() on each call and appears only in the type-1
            // request.
            paramMap.put("year", TimeUtils.getYear());
            observable = mModel.getFollowGenjin(paramMap);
        }
        Subscription subscription = observable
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success",baseResponse+"");
                        // The view receives the same tag, "followUpLogNew", for both request
                        // shapes, so the tag does not show which endpoint answered.
                        mView.showGenjinFollowListView(baseResponse,"followUpLogNew");
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImage(ArrayList<MediaFile> mediaList) {

        // Only the file paths are passed on, in the order of mediaList; Luban reads the files from
        // these paths.
        final List<String> list = new ArrayList<>();
        for (MediaFile mediaFile : mediaList) {
            list.add(mediaFile.path());
        }

        // Observable.just with subscribeOn(io) makes the map step run off the main thread. This
        // matters because Luban's get() compresses synchronously and blocks until every file is
        // done.
        mSubscriptions.add(Observable.just(list).subscribeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> strings) {
                        try {
                            // ignoreBy(100) sets Luban's size threshold in KB, so small files skip
                            // compression and are returned as they are.
                            return Luban.with(AppApplication.getInstance()).ignoreBy(100).load(strings).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A failed compression yields null instead of an error event. The failure
                        // therefore travels on to the null check in the subscriber, on the main
                        // thread.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        // compression failed, nothing to upload; the view is told so it stops waiting
                        if (files == null) {
                            // A new IOException is passed through NetErrorUtils, so the view shows
                            // whatever message that utility gives for an IOException.
                            mView.showNetErrorView(NetErrorUtils.handleThrowable(new IOException())+"");
                            return;
                        }
                        // This runs on the main thread. uploadPic only builds the form there and
                        // leaves the network call to the io scheduler.
                        uploadPic(files);
                    }
                }));
    }

    private void uploadPic(List<File> files) {
        // The FORM type makes the body multipart/form-data. The type field "chat" and AuthToken
        // are added first, followed by one part per file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type","chat");
        builder.addFormDataPart("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //每张图片都以“image[]”为key加入表单
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            builder.addFormDataPart("image[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        final MultipartBody multipartBody = builder.build();

        Subscription subscription = mModel.uploadPic(multipartBody)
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success",baseResponse+"");
                        // The upload reply is handed to the view, and no further request is
                        // chained from here.
                        mView.showUploadImageView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void commitPic(Map<String, Object> paramMap) {
        // The caller supplies the whole map for putAddEnterPic. As with the info loads, only a
        // non-null reply reaches showCommitEnterResultView.
        Subscription subscription = mModel.putAddEnterPic(paramMap)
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
                        if (null != baseResponse) {
                            mView.showCommitEnterResultView(baseResponse);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
