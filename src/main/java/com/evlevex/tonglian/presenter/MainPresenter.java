/*
 * Drives the main screen by asking the singleton data models for version, banner, filter,
 * unread-count, chat-id, agent, penalty, device and usage data. Each request method builds an
 * RxJava 1 chain that runs the model call on the io scheduler and delivers results on the Android
 * main thread. Every such subscription goes into one shared CompositeSubscription, so unSubscribe
 * cancels all pending work at once. Filter, chat-id and agent responses whose code is "200" are
 * first written to SharedPreferences in doOnNext, before the subscriber sees them. Other results
 * are passed to the view, and failures are logged, some of them also shown through
 * showNetErrorView.
 */
package com.evlevex.tonglian.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.contract.MainContact;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.message.ChatUserOnlyId;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientFilter;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter implements MainContact.Presenter{

    /**
     * Receives every result callback, always on the main thread because of observeOn; it stays
     * referenced until this presenter is dropped.
     */
    private MainContact.View mView;
    private ClientModel mModel;
    private HomeModel mHomeModel;
    private MineModel mMineModel;

    /**
     * Holds every Subscription created by the request methods, so one clear() can stop all
     * callbacks that are still pending.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Context used to open SharedPreferences and to read the stored user token; getOfficeFilter
     * uses the application instance instead.
     */
    private Context mContext;

    /**
     * Looks up the model singletons once and keeps them; requests start only when a request method
     * is called, not here.
     */
    public MainPresenter(MainContact.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;

        mModel = ClientModel.getInstance();
        mMineModel = MineModel.getInstance();
        mHomeModel = HomeModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Does nothing, so opening the screen triggers no request; callers must invoke the request
     * methods themselves.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes everything but leaves the composite usable, so requests made after
        // this call are still tracked; unsubscribe() would instead cancel any later additions at
        // once.
        mSubscriptions.clear();
    }

    @Override
    public void getUpdateVersion(String authToken) {

        // The literal "2" is passed through unchanged as the first argument; the dialog appears
        // only when the code is "200" and data is non-null, and any other code is silently
        // ignored.
        Subscription subscription = mMineModel.getUpdateVersion("2",authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<VersionUpdate>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        // handleThrowable is called again here, and its result is turned into a
                        // String by concatenating it with an empty literal.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<VersionUpdate> versionUpdateBaseResponse) {
                        LogUtils.e("version-update",""+versionUpdateBaseResponse);
                        if (versionUpdateBaseResponse.getCode().equals("200")) {
                            if (versionUpdateBaseResponse.getData() != null) {
                                mView.showUpdateVersionDialog(versionUpdateBaseResponse.getData());
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getPopupBanner() {

        // Gets the HomeModel singleton directly rather than through mHomeModel, and passes 2
        // through unchanged.
        Subscription subscription = HomeModel.getInstance().getHomeSlideBanner(2)
                .subscribeOn(Schedulers.io())   //请求数据忙Schedulers.io()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<BannerListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));

                    }

                    @Override
                    public void onNext(BaseResponse<List<BannerListBean>> response) {
                        LogUtils.e("success",""+ response);
                        // The whole response is forwarded whatever its code, so the view must
                        // check the code itself.
                        mView.showGetPopupBannerResult(response);

                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void getProjectFilter(String city) {
        Subscription subscription = mHomeModel.getProjectSearchFilter(city)
                .subscribeOn(Schedulers.io())   //请求数据忙Schedulers.io()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void call(BaseResponse<ProjectFilter> projectFilterResponseT) {

                        LogUtils.e("projectFilterResponseT--doOnNext",""+projectFilterResponseT);

                        if (projectFilterResponseT.getCode().equals("200")) {
                            //先清空替换
                            UserInfoUtils.clearProjectFilter(mContext);
                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("project_filter_info",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Gson gson = new Gson();
                            // Gson turns a null data field into the text "null", so a "200"
                            // response with no data stores that string rather than removing the
                            // key.
                            String filter = gson.toJson(projectFilterResponseT.getData());
                            editor.putString("project_filter",filter);
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so a read right after this call already sees the
                            // new filter.
                            editor.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("projectFilterResponseT--Call",""+e);
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> projectFilterResponseT) {
                        LogUtils.e("projectFilterResponseT--Call",""+projectFilterResponseT);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getUnreadMessageCount(String agentId) {
        // The raw response reaches showGetUnreadMessageCountResult with no code check.
        Subscription subscription = mHomeModel.getUnreadMessageCount(agentId)
                .subscribeOn(Schedulers.io())   //请求数据忙Schedulers.io()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success",""+ response);
                        mView.showGetUnreadMessageCountResult(response);
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void getOfficeFilter(String city) {

        // Office filters reuse the ProjectFilter type but go to their own file
        // ("office_filter_info") and key, so they never overwrite the project filter.
        Subscription subscription = OfficeModel.getInstance().getSearchFilter(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void call(BaseResponse<ProjectFilter> filter) {
                        LogUtils.e("officeFilterResponseT--doOnNext",""+filter);
                        if (filter.getCode().equals("200")) {

                            //reset
                            UserInfoUtils.clearOfficeFilter(AppApplication.getInstance());
                            // Uses the application instance instead of mContext; both preference
                            // writes in this block target the same named file either way.
                            SharedPreferences sharedPreferences = AppApplication.getInstance().getSharedPreferences("office_filter_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Gson gson = new Gson();
                            String f = gson.toJson(filter.getData());
                            editor.putString("office_filter",f);
                            editor.apply();

                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("loadOfficeFilter-error",""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> officeFilterResponseT) {
                        LogUtils.e("pofficeFilterResponseT--Call",""+officeFilterResponseT);

                    }
                });
        mSubscriptions.add(subscription);
    }

    //客源筛选
    @Override
    public void getClientFilter() {
        // The token is read from preferences when this method is called, so a token saved later is
        // not picked up by a request already in flight.
        Subscription subscription = mHomeModel.getClientSearchFilter(UserInfoUtils.getUserToken(mContext))
                .subscribeOn(Schedulers.io())   //请求数据忙Schedulers.io()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ClientFilter>>() {
                    @Override
                    public void call(BaseResponse<ClientFilter> filterBaseResponse) {
                        LogUtils.e("clientFilterResponseT--doOnNext",""+filterBaseResponse);
                        // Unlike the project and office filters, nothing is cleared first; the
                        // JSON goes under "client_filter" in "user_info", the same file that also
                        // holds "hxUserId" and "agents".
                        if (filterBaseResponse.getCode().equals("200")) {
                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_info",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Gson gson = new Gson();
                            String filter = gson.toJson(filterBaseResponse.getData());
                            editor.putString("client_filter",filter);
                            editor.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ClientFilter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("projectFilterResponseT--Call",""+e);
                    }

                    @Override
                    public void onNext(BaseResponse<ClientFilter> stringBaseResponse) {
                        LogUtils.e("clientFilterResponseT--Call",""+stringBaseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getChatOnlyId(String userId, String mobile, String source, String deviceId, String pushId, int isSelf, String deviceToken, int type) {

        // All eight arguments are passed to the model unchanged; on a "200" response the chat id
        // is stored before the view is told.
        Subscription subscription = mMineModel.getHuanXinUserId(userId,mobile,source,deviceId,pushId,isSelf,deviceToken,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse huanXinId) {
                        LogUtils.e("useLogin_result_doNext",""+huanXinId);
                        // getData() is typed only as Object on this raw BaseResponse, so it is
                        // written back to JSON and parsed as ChatUserOnlyId to reach its typed
                        // getter.
                        if (huanXinId != null && huanXinId.getCode().equals("200")) {
                            Gson gson = new Gson();
                            Object jsonObject = huanXinId.getData();
                            String strJson = gson.toJson(jsonObject);
                            ChatUserOnlyId chatUserOnlyId = gson.fromJson(strJson,ChatUserOnlyId.class);
                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_info",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Stored under "hxUserId" in "user_info", where other code can read it
                            // without another request.
                            editor.putString("hxUserId",chatUserOnlyId.getOnly_id());
                            editor.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+ NetErrorUtils.handleThrowable(e));

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("register_result",""+response);

                        if (response != null) {
                            // The view gets the response whatever its code, so it must still check
                            // for "200"; the stored id is only written in the "200" case.
                            mView.showGetHxUserIdResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void getUserInfo(String agentId,String token) {
        // A null agent id ends the call with no request and no view callback. An empty agent id is
        // still sent.
        if (agentId == null){
            return;
        }
        loadAgentInfo(agentId,token);
    }

    /**
     * Serves getUserInfo after its null check; on a "200" response the agent data is saved as JSON
     * before the view callback runs.
     */
    private void loadAgentInfo(final String agentId,String token) {

        Subscription subscription = MineModel.getInstance().getAgentInfo(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {

                        LogUtils.e("agentInfo",""+baseResponse);
                        if (baseResponse.getCode().equals("200")) {
                            // GsonUtils produces the JSON that is both stored and parsed; the
                            // stored text is this string, not a reserialized AgentInfo.
                            String strJson = GsonUtils.toJson(baseResponse.getData(),true);
                            AgentInfo agentInfo = GsonUtils.fromJson(strJson,AgentInfo.class);
                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_info",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // The whole agent record is kept as one JSON string under "agents" in
                            // "user_info", replacing any earlier value.
                            editor.putString("agents",strJson);
                            editor.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        // A failed agent request is shown as a network error; nothing is written
                        // to preferences in that case.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("agentInfo",""+baseResponse);
                        if (baseResponse != null) {
                            // The response is forwarded whatever its code, so the view must check
                            // for "200".
                            mView.showGetAgentInfoResultView(baseResponse);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }


    @Override
    public void getAmercementIsPlay(String agentId, String token) {

        // Forwards the raw response to the view with no code check; errors are both logged and
        // shown.
        Subscription subscription = MineModel.getInstance().getAmercementIsPlay(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        mView.showGetAmercementIsPlayResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void checkDeviceToken(String device, String token, String pwd) {

        // The device, token and password go to the model unchanged, and the response is passed on
        // as-is for the view to judge.
        Subscription subscription = mMineModel.checkDeviceToken(device,token,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showCheckDeviceResultView(baseResponse);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void updataUseAppRecord(String token, int type, String device, String address, String latitude, String longitude) {

        // Builds the request body as a map: AuthToken and type are always sent, and each other
        // field is added only when it is not empty. For example, address "", device "X", latitude
        // "31.2" and longitude null give the keys AuthToken, type, device and latitude, provided
        // StringUtils.isEmpty treats null as empty.
        Map<String,Object> params = new HashMap<>();
        params.put("AuthToken",token);
        // type is autoboxed to Integer, so the map holds a number rather than a string for this
        // key.
        params.put("type",type);

        if (!StringUtils.isEmpty(address)) {
            params.put("address",address);
        }

        if (!StringUtils.isEmpty(device)) {
            params.put("device",device);
        }

        if (!StringUtils.isEmpty(latitude)) {
            params.put("latitude" ,latitude);
        }

        if (!StringUtils.isEmpty(longitude)) {
            params.put("longitude",longitude);
        }

        // The map holds the parameters as a set of keys, so the order in which they were added
        // does not matter here.
        Subscription subscription = mMineModel.updataUseAppRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+ NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A success reaches showCommitLocationView with the raw response; a
                        // failure goes to showNetErrorView instead.
                        mView.showCommitLocationView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
