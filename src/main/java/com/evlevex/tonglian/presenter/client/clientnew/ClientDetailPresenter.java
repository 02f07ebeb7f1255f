/*
 * Drives the client detail screen. Each public method starts one server request through
 * ClientModel, or through MineModel for the device check and HomeModel for city sites. The work
 * runs on the RxJava io scheduler, and the BaseResponse is delivered on the Android main thread to
 * a matching show...View callback of the contract view. Failures from every request take the same
 * route: they are logged, turned into text by NetErrorUtils and passed to showNetErrorView. Every
 * request's Subscription goes into one CompositeSubscription, so unSubscribe cancels whatever is
 * still in flight. Requests are independent of each other, no call order is required, and the
 * presenter stores none of the results.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.widget.TextView;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 客户详情：客户信息、拨号绑定、跟进、收藏、标签、封杀、关联客户与客户需求
 */
public class ClientDetailPresenter implements ClientDetailContract.Presenter {

    /**
     * Passed back with showShutOrRemoveResultView so the view can tell the two actions apart.
     */
    private static final String TAG_SHUT = "shut";
    /**
     * Sent with the removeKillClient result, while TAG_SHUT goes with the killClient result; both
     * results share showShutOrRemoveResultView.
     */
    private static final String TAG_REMOVE_SHUT = "remove_shut";

    /**
     * Receives every callback. Each onNext and each onError in this class ends in exactly one call
     * on this view, always on the main thread because of observeOn.
     */
    private ClientDetailContract.View mView;
    /**
     * ClientModel singleton fetched once in the constructor. It serves every request here except
     * checkDeviceToken, which uses MineModel, and getAgentGroupSite, which uses HomeModel.
     */
    private ClientModel mModel;
    /**
     * Holds the Subscription of each started request. In this class it is only ever cleared, never
     * unsubscribed itself, so it keeps accepting new requests after unSubscribe.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * The composite is created here, so request methods can be called right after construction
     * without calling subscribe first.
     */
    public ClientDetailPresenter(ClientDetailContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Does nothing: no request starts on subscribe, and the view has to call the request methods
     * itself.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes and drops every held request, so their pending callbacks no longer
        // reach mView. Unlike unsubscribe(), it leaves the composite open, so a request started
        // later is still added and runs.
        mSubscriptions.clear();
    }

    /**
     * 客户详情
     */
    @Override
    public void getClientMsg(int clientId, String agentId, String token) {
        // This is the pattern every request below follows. It builds the model Observable and runs
        // its work on Schedulers.io() so the network call stays off the UI thread. It then
        // switches to AndroidSchedulers.mainThread() so the view may touch widgets, and subscribes
        // with a Subscriber that forwards the response or reports a network error. Removing
        // observeOn would make the view callbacks run on an io thread.
        Subscription subscription = mModel.getClientMsg(clientId, agentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    // Nothing happens on completion; any response has already been handled in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() may return null, so this raw log line can carry
                        // no text.
                        LogUtils.e("error-message", e.getMessage());
                        // handleThrowable is called here for the log and again on the next line
                        // for the view. Appending "" makes a String of whatever it returns, so a
                        // null result becomes the text "null".
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        // The view receives only this text, not the Throwable, and every request
                        // uses the same method, so the view cannot tell from this call which
                        // request failed.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // String concatenation turns a null response into "null" instead of
                        // throwing, so logging cannot break delivery.
                        LogUtils.e("clientMsg", response + "");
                        // The response is forwarded unchanged. The presenter does not inspect its
                        // contents, so the view decides what the response means.
                        mView.showClientMessageView(response);
                    }
                });
        // The handle is kept so unSubscribe can cancel this request while it is still running.
        mSubscriptions.add(subscription);
    }

    /**
     * 解绑客户电话
     */
    @Override
    public void unbindPhone(String phoneA, String phoneB, String phoneX, int clientId, String token) {
        // The three phone numbers, client id and token go to the model exactly as given. The
        // presenter does not check them, so empty or null values are passed on unchanged.
        Subscription subscription = mModel.unbindPhone(phoneA, phoneB, phoneX, clientId, token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("unbindPhone", response + "");
                        // This result has its own callback, separate from the one bindPhone
                        // reports to.
                        mView.showUnBindPhoneResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 收藏请求（1收藏 2取消）
     */
    @Override
    public void collect(String agentId, int clientId, int status) {
        // Unlike most methods here, the token is not a parameter. It is read from UserInfoUtils
        // with the application instance each time collect runs, so it is whatever that returns at
        // that moment.
        Subscription subscription = mModel.collect(agentId, clientId, status, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                        // A failed collect reaches the view only as the shared error text, without
                        // the status, so the view cannot tell a failed collect from a failed
                        // cancel.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("collect", response + "");
                        mView.showCollectResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 检查设备登录
     */
    @Override
    public void checkDeviceToken(String device, String token, String pwd) {
        // Goes through the MineModel singleton instead of mModel; device, token and pwd are passed
        // on in the same order.
        Subscription subscription = MineModel.getInstance().checkDeviceToken(device, token, pwd)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("checkDevice", response + "");
                        // The device check has its own callback, so the view handles this result
                        // apart from the client data results.
                        mView.showCheckDeviceResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 客户拨号绑定多个电话
     */
    @Override
    public void bindPhone(HashMap<String, Object> params, final TextView textView) {
        // params goes to the model unchanged, so the caller decides every field of the bind
        // request.
        Subscription subscription = mModel.bindPhone(params)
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
                        // On failure the textView is not passed back; the view gets only the
                        // shared error text.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("bindPhone", response + "");
                        // textView is final so this anonymous Subscriber can capture it. It is
                        // handed back untouched with the result, which ties the response to the
                        // TextView the caller passed in.
                        mView.showBindPhoneResultView(response, textView);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取跟进时备注建议
     */
    @Override
    public void getGenjinTags(String token) {
        // Only the token is sent with this request.
        Subscription subscription = mModel.getGenjinTag(token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("genjinTags", response + "");
                        mView.showGenjinTagsResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取最后一条跟进状态
     */
    @Override
    public void getLatestGenjinState(int clientId, String type, int entrustType) {
        // The token is read from UserInfoUtils at call time and placed third, between type and
        // entrustType, to match the model's parameter order rather than this method's.
        Subscription subscription = mModel.getLatestGenjin(clientId, type, UserInfoUtils.getUserToken(AppApplication.getInstance()), entrustType)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("latestGenjin", response + "");
                        mView.showLatestGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 提交品牌跟进内容 -- 加盟商
     */
    @Override
    public void commitBrandGenjin(Map<String, Object> map) {
        // map goes to the model unchanged; the caller fills in all of its contents.
        Subscription subscription = mModel.commitBrandGenjin(map)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("commitBrandGenjin", response + "");
                        // The result shares showCommitGenjinResultView with commitGenjin and
                        // editClientDemand, so the view gets no sign of which of the three
                        // produced the response.
                        mView.showCommitGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 提交普通跟进内容
     */
    @Override
    public void commitGenjin(Map<String, Object> map) {
        // Differs from commitBrandGenjin only in the model method called; the map is again
        // forwarded as given.
        Subscription subscription = mModel.commitGenjin(map)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("commitGenjin", response + "");
                        mView.showCommitGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 提交问候跟进内容
     */
    @Override
    public void commitGreetGenjin(Map<String, Object> map) {
        Subscription subscription = mModel.commitGreetGenjin(map)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("commitGreetGenjin", response + "");
                        // Greeting follow-ups get their own callback, unlike brand and plain
                        // follow-ups, which share one.
                        mView.showCommitGreetGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 封杀客户
     */
    @Override
    public void killClient(String token, int clientId, String content) {
        // content is passed on unchanged, together with the caller-supplied token and client id.
        Subscription subscription = mModel.killClient(token, clientId, content)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("killClient", response + "");
                        // TAG_SHUT marks this response as the shut action inside the shared
                        // callback.
                        mView.showShutOrRemoveResultView(response, TAG_SHUT);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 解除封杀
     */
    @Override
    public void removeKillClient(String token, int clientId) {
        // Needs only the token and client id; nothing like killClient's content is sent when
        // removing.
        Subscription subscription = mModel.removeKillClient(token, clientId)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("removeKillClient", response + "");
                        mView.showShutOrRemoveResultView(response, TAG_REMOVE_SHUT);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 推荐公司
     */
    @Override
    public void commitRecommendCompany(Map<String, Object> map) {
        // Calls commitRequireFollow on the model rather than a method named for recommending; the
        // result still goes to the recommend-company callback.
        Subscription subscription = mModel.commitRequireFollow(map)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("recommendCompany", response + "");
                        mView.showRecommendCompanyResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 提交推荐跟进
     */
    @Override
    public void commitRecommendGenjin(Map<String, Object> map) {
        // map is forwarded unchanged to the model's commitRecommendGenjin.
        Subscription subscription = mModel.commitRecommendGenjin(map)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("commitRecommendGenjin", response + "");
                        // The result goes to showAddClientRequireResultView, the same callback
                        // addClientRequire uses, so the view sees both flows the same way.
                        mView.showAddClientRequireResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 设置备注标签
     */
    @Override
    public void setTag(int clientId, int labelId, String token) {
        // clientId, labelId and token are passed through in the same order as this method's
        // parameters.
        Subscription subscription = mModel.setTag(clientId, labelId, token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("setTag", response + "");
                        // Tag results go to showSetTagResultView and label results from setLable
                        // go to showSetLableResultView, so the two never mix.
                        mView.showSetTagResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 设置收藏标签
     */
    @Override
    public void setLable(int id, String content, String token) {
        // id and content are passed on unchanged with the token; the presenter does not check
        // content, so empty text is sent as given.
        Subscription subscription = mModel.setLable(id, content, token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("setLable", response + "");
                        mView.showSetLableResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取客户需求
     */
    @Override
    public void getClientRequire(int clientId, String token) {
        // Nothing is cached here, so each call sends a new request and a new response reaches the
        // view.
        Subscription subscription = mModel.getClientRequire(clientId, token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientRequire", response + "");
                        mView.showGetClientRequireResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取城市站点
     */
    @Override
    public void getAgentGroupSite() {
        // Takes no arguments: the token comes from UserInfoUtils, and the request goes through the
        // HomeModel singleton instead of mModel.
        Subscription subscription = HomeModel.getInstance().getAgentGroupSite(UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse response) {
                        // Unlike the other onNext handlers, this one forwards the response without
                        // logging it first.
                        mView.showGetAgentGroupSite(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 保存看客记录
     */
    @Override
    public void saveLookrecord(String agentId, int clientId, int source, String token) {
        // Calls saveLookrRecord on the model with the four arguments in this method's own order.
        Subscription subscription = mModel.saveLookrRecord(agentId, clientId, source, token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("saveLookRecord", response + "");
                        mView.showSaveLookRecordResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 取消关联客户。position is the row in the view's relate list; it comes back with the result
     * so the view can drop that row.
     */
    @Override
    public void unRelateUser(final int position, int userId, int clientId, String token) {
        // The model takes clientId before userId, the reverse of this method's parameter order, so
        // the arguments are swapped here; keep that order when editing either side.
        Subscription subscription = mModel.unRelateUserNew(clientId, userId, token)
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
                        // The error path does not pass position on; only the shared error text
                        // reaches the view.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("unRelateUser", response + "");
                        // position is final so the anonymous Subscriber can capture it; the
                        // presenter never reads it itself.
                        mView.showRemoveRelateUserResultView(response, position);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 添加客户需求
     */
    @Override
    public void addClientRequire(Map<String, Object> map) {
        // This is the same model call postRequire makes; the two methods differ only in which view
        // callback gets the result.
        Subscription subscription = mModel.addClientRequire(map)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("addClientRequire", response + "");
                        mView.showAddClientRequireResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 编辑客户需求。The result goes to the follow-up callback, which closes the industry
     * dialog.
     */
    @Override
    public void editClientDemand(Map<String, Object> map) {
        // map goes unchanged to the model's editClientDemand; unlike addClientRequire, the result
        // does not use the add-requirement callback.
        Subscription subscription = mModel.editClientDemand(map)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("editClientDemand", response + "");
                        mView.showCommitGenjinResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 设置为原判
     */
    @Override
    public void setYuanPan(int userId, String token) {
        // Only the user id and token are sent; this request carries no client id.
        Subscription subscription = mModel.setYuanPan(userId, token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("setYuanPan", response + "");
                        mView.showSetYuanPanResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 关联客户
     */
    @Override
    public void relateUser(int userId, int clientId, String token) {
        // As in unRelateUser, the arguments are reordered to clientId then userId to match the
        // model.
        Subscription subscription = mModel.relateUserNew(clientId, userId, token)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("relateUser", response + "");
                        // Unlike unRelateUser, no position is returned; the view gets only the
                        // response.
                        mView.showRelateUserResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 拨号跟进时提交客户需求
     */
    @Override
    public void postRequire(Map<String, Object> map) {
        // Sends the same request as addClientRequire, through mModel.addClientRequire, but reports
        // to showPutRequireResultView so this flow gets its own result.
        Subscription subscription = mModel.addClientRequire(map)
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
                    public void onNext(BaseResponse response) {
                        LogUtils.e("postRequire", response + "");
                        mView.showPutRequireResultView(response);
                    }
                });
        // Added like every other request, so unSubscribe cancels this one too.
        mSubscriptions.add(subscription);
    }
}
