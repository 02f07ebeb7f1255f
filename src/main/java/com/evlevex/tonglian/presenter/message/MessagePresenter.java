package com.evlevex.tonglian.presenter.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.message.MessageContract;
import com.evlevex.tonglian.model.data.MessageModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.message.ChatUserOnlyId;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ChatConversationBean;
import com.google.gson.Gson;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the conversation list. It handles unread and system-message counts, deleting
 * conversations, and fetching the chat user id.
 */
public class MessagePresenter implements MessageContract.Presenter {

    private Context mContext;
    private MessageModel mModel;
    private MessageContract.View mView;
    private CompositeSubscription mSubscriptions;

    public MessagePresenter(MessageContract.View getRelationsListView, Context context) {
        this.mModel = MessageModel.getInstance();
        this.mContext = context;
        this.mView = getRelationsListView;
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
    public void getChatUserId(String userId, final String mobile, String source, String deviceId, String pushId, int isSelf, String deviceToken, int type) {

        // observeOn comes before doOnNext, so the preference write below runs on the main thread.
        // It runs before the subscriber's onNext, so the stored id exists by the time the view is
        // notified.
        Subscription subscription = MineModel.getInstance().getHuanXinUserId(userId, mobile, source, deviceId, pushId, isSelf, deviceToken, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse>() {
                      @Override
                      public void call(BaseResponse response) {
                          LogUtils.e("useLogin_result_doNext", "" + response);
                          // The id is stored only for a "200" reply. Other codes still reach the
                          // view unchanged.
                          if (response.getCode().equals("200")) {
                              Gson gson = new Gson();
                              // The response is raw here, so data comes as Gson's generic form. It
                              // is turned back into JSON and read as ChatUserOnlyId.
                              String jsonString = gson.toJson(response.getData()).toString();
                              ChatUserOnlyId hxUserId = gson.fromJson(jsonString,ChatUserOnlyId.class);
                              SharedPreferences msp = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                              SharedPreferences.Editor sp_editor = msp.edit();
                              sp_editor.putString("hxUserId", hxUserId.getOnly_id());
                              // apply() updates the in-memory preferences at once and writes to
                              // disk later. Readers in this process see "hxUserId" immediately.
                              sp_editor.apply();
                          }
                      }
                  }
                ).subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failure is only logged here. Unlike the other requests, the view is not
                    // told.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse messageSettingBaseResponse) {
                        LogUtils.e("register_result", "" + messageSettingBaseResponse);
                        if (messageSettingBaseResponse != null) {
                            mView.showGetChatUserIdResultView(messageSettingBaseResponse);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadConversations(String target, String isUser) {
        Subscription subscription = mModel.getConversations(target, isUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ChatConversationBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ChatConversationBean>> listBaseResponse) {
                        LogUtils.e("success", "" + listBaseResponse);
                        mView.showGetRelationsListView(listBaseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getUnReadCount(String relationList, String target, String isUser) {

        // The count arrives in the same list-of-conversations shape as loadConversations, but goes
        // to a separate view callback.
        Subscription subscription = mModel.getUnReadMsgCount(relationList, target, isUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ChatConversationBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ChatConversationBean>> listBaseResponse) {
                        LogUtils.e("success", "" + listBaseResponse);
                        mView.showGetUnReadListView(listBaseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadUreadSystemMsg(String agentId, String readIds) {
        Subscription subscription = mModel.getUnReadSystemMsgCount(agentId, readIds)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("getSystemUnReadSuccess", "" + response);
                        // Passes null as the second argument. loadUreadCheckSystemMsg passes its
                        // checkType through the same view callback, so null marks this request.
                        mView.showGetSystemUnReadCountView(response, null);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadUreadCheckSystemMsg(String agentId, String readIds, final String checkType) {
        Subscription subscription = mModel.getUnReadCheckSystemMsgCount(agentId, readIds)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("getSystemUnReadSuccess", "" + response);
                        // checkType is only echoed back to the view, so one callback can tell the
                        // two system-count requests apart.
                        mView.showGetSystemUnReadCountView(response, checkType);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void readAllSystemMsg(String agentId, String readIds) {
        Subscription subscription = mModel.readAllSystemMsg(agentId, readIds)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("getSystemUnReadSuccess", "" + response);
                        mView.showReadAllSystemMagView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * The token is read from app-wide user info at call time. position is never sent to the
     * server; it is only handed back to the view with the result.
     */
    @Override
    public void deleteCoversation(final int position, String from, String target, String id) {
        Subscription subscription = mModel.deleteCoversation(from, target, id, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("getSystemUnReadSuccess", "" + response);
                        mView.showDeleteConversationResultView(response, position);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
