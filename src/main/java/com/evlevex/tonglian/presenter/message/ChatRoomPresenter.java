/*
 * Drives a chat screen's network work through MessageModel: sending a message, paging older
 * messages, refreshing recent ones, compressing and uploading an image, and fetching shop details.
 * Every request follows the same path. A body is built, the model's Observable runs on the io
 * scheduler, and results come back on the Android main thread to be handed to the view. Each
 * Subscription is kept in one CompositeSubscription, so unSubscribe can cancel whatever is still
 * pending. Sending an image takes two steps: Luban compression first, then a multipart upload of
 * the compressed file.
 */
package com.evlevex.tonglian.presenter.message;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.TimeUtils;
import com.evlevex.tonglian.contract.message.ChatRoomContract;
import com.evlevex.tonglian.model.data.MessageModel;
import com.evlevex.tonglian.model.entity.message.MessageBean;
import com.evlevex.tonglian.model.entity.message.SendImageBean;
import com.evlevex.tonglian.model.entity.message.SendMessageResultBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatRoomPresenter implements ChatRoomContract.Presenter {

    private ChatRoomContract.View mView;
    private MessageModel mModel;
    /**
     * Holds every request made by this presenter, so all of them can be cancelled together when
     * the view goes away.
     */
    private CompositeSubscription mSubscriptions;

    public ChatRoomPresenter(ChatRoomContract.View messageChatRoomView) {
        this.mModel = MessageModel.getInstance();
        this.mView = messageChatRoomView;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request, so no callback reaches a torn-down view. The
        // composite itself stays usable, so later requests can still be added to it.
        mSubscriptions.clear();
    }

    @Override
    public void sendMessage(String targetType, String target, String source, String isUser, String type, String msgContent, String from, final String user_name) {
        // target and from are put only when non-empty, so the server never receives those keys
        // with blank values. The remaining keys are always put, even when their values are null.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("target_type", targetType);
        if (!StringUtils.isEmpty(target))
            bodyMap.put("target", target);
        bodyMap.put("source", source);
        bodyMap.put("is_user", isUser);
        bodyMap.put("type", type);
        bodyMap.put("msg_content", msgContent);
        if (!StringUtils.isEmpty(from))
            bodyMap.put("from", from);
        if (!StringUtils.isEmpty(from))
            bodyMap.put("user_name", user_name);

        // Local copy of the outgoing message, stamped with the device's current time in the
        // yyyy-MM-dd HH:mm:ss pattern. onNext captures it, so the view gets both what was sent and
        // the server's reply.
        final MessageBean bean = new MessageBean();
        bean.setType(targetType);
        bean.setTo_id(target);
        bean.setFrom_id(from);
        bean.setBody(msgContent);
        bean.setType(type);
        bean.setCreated_at(TimeUtils.format(TimeUtils.getCurrent(), "yyyy-MM-dd HH:mm:ss"));
        // The request runs on an io thread and its callbacks are delivered on the main thread, so
        // the view can be touched directly inside them.
        Subscription subscription = mModel.sendMessage(bodyMap).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<SendMessageResultBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // A failed send reaches the view only as error text; the local bean is not
                        // passed on in this case.
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<SendMessageResultBean> listBaseResponse) {
                        LogUtils.e("success", "" + listBaseResponse);
                        // Called for any response code; the view must read the BaseResponse to
                        // tell whether the send was accepted.
                        mView.showSendMsgResultView(bean, listBaseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadMoreMessage(String target_type, String from, String target, int page_no, int page_size, int last_msg_id, String self) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("target_type", target_type);
        bodyMap.put("from", from);
        bodyMap.put("target", target);
        bodyMap.put("page_no", page_no);
        bodyMap.put("page_size", page_size);
        bodyMap.put("last_msg_id", last_msg_id);
        bodyMap.put("self", self);
        Subscription subscription = mModel.loadMoreMsg(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<MessageBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<MessageBean>> listBaseResponse) {
                        LogUtils.e("success", "" + listBaseResponse);
                        // Only the string code "200" counts as success and delivers the message
                        // list. Any other code sends the server's msg text to the load-more error
                        // view instead.
                        if (listBaseResponse.getCode().equals("200")) {
                            mView.showLoadMoreMsgResultView(listBaseResponse.getData());
                        } else {
                            mView.showLoadMoreMsgErrorView(listBaseResponse.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void updateLastMessage(String target_type, String from, String target, int page_no, int page_size, int last_msg_id) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("target_type", target_type);
        bodyMap.put("from", from);
        bodyMap.put("target", target);
        bodyMap.put("page_no", page_no);
        bodyMap.put("page_size", page_size);
        bodyMap.put("last_msg_id", last_msg_id);
        Subscription subscription = mModel.loadMoreMsg(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<MessageBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<MessageBean>> listBaseResponse) {
                        LogUtils.e("success", "" + listBaseResponse);
                        mView.showUpdateMsgView(listBaseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void updatePicPortrait(String picpath) {
        //上传图片之前, 先使用Luban对图片进行处理
        LogUtils.e("file_size_src", FileUtils.getFileSize(picpath));
        // ignoreBy(500) tells Luban to leave images under 500 KB uncompressed, and output is
        // written to the directory given by FileManagerUtils.getLuBanPath(). launch() works
        // asynchronously, so this method returns before any upload starts.
        Luban.with(AppApplication.getInstance())
                .load(picpath)
                .ignoreBy(500)
                .setTargetDir(FileManagerUtils.getLuBanPath())
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // 压缩之前打印日志
                        LogUtils.e("file_compress_start", "start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩之后上传文件
                        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
                        // The upload starts only from this callback, so the multipart body carries
                        // the file Luban returns rather than the original picpath.
                        uploadPic(file);
                    }

                    // If compression fails, nothing is uploaded and the view gets the upload error.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error", "error");
                        mView.showUploadPicErrorView("" + NetErrorUtils.handleThrowable(e));
                    }
                }).launch();
    }

    private void uploadPic(File file) {
        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody body =
                new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("image", file.getName(), requestFile)
                        .build();
        Subscription subscription = mModel.uploadPic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> listBaseResponse) {
                        LogUtils.e("success", "" + listBaseResponse);
                        if (listBaseResponse.getCode().equals("200")) {
                            Gson gson = new Gson();
                            // getData() is typed as Object, so Gson has already parsed it into
                            // generic maps. Serialising it back to JSON and parsing that text as
                            // SendImageBean turns it into the typed bean.
                            SendImageBean imgBean = gson.fromJson(gson.toJson(listBaseResponse.getData()), SendImageBean.class);
                            mView.showUploadPicResultView(imgBean);
                        } else {
                            // A non-200 code goes to the upload error view, while transport
                            // failures in onError go to the general network error view.
                            mView.showUploadPicErrorView(listBaseResponse.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getShopInfo(String shopId) {
        // Looks up shopId through the model's getHouseInfo with the fixed second argument "b".
        Subscription subscription = mModel.getHouseInfo(shopId, "b")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MessageBean.ChatShopBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse<MessageBean.ChatShopBean> listBaseResponse) {
                        LogUtils.e("success", "" + listBaseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
