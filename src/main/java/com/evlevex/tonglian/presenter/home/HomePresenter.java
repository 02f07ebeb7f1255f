/*
 * Home-screen presenter that turns view requests into RxJava calls on the home, mine, client and
 * office models and hands each result to HomeContract.View. Every request subscribes on the io
 * scheduler, is observed on the Android main thread, and is added to one CompositeSubscription,
 * which unSubscribe clears. The project list keeps paging state: one counter for the plain list
 * and one for the city search, with a flag that tells loadMoreProjectList which counter to
 * advance. Several calls also write the response into SharedPreferences before the subscriber sees
 * it: the project and office filters, and the agent info.
 */
package com.evlevex.tonglian.presenter.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.HomeContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomePresenter implements HomeContract.Presenter {
    private final HomeContract.View mView;
    private final HomeModel mModel;
    private final MineModel mMineModel;
    private final CompositeSubscription mSubscriptions;

    /**
     * Page of the plain project list. loadProjectList resets it to 1 and loadMoreProjectList
     * advances it. A failed request does not move it back.
     */
    private int mPage = 1;
    /**
     * Fixed value passed to both project-list requests.
     */
    private final int mCarefullyChosen = 1;
    /**
     * City last given to loadProjectListByCity. Later search pages reuse it.
     */
    private String mSearchCity;
    /**
     * Fixed value passed as the first argument of both project-list requests.
     */
    private final int siteArea = 6;
    /**
     * Page of the city search, kept apart from mPage so the two listings page on their own.
     */
    private int mSearchPage = 1;
    /**
     * True after loadProjectListByCity and false after loadProjectList. Only loadMoreProjectList
     * reads it.
     */
    private boolean mIsSearch = false;
    private final Context mContext;

    /**
     * The context is used for the agent id, the token in requestFineInfo and the "user_info"
     * preferences. Other token reads go through AppApplication.getInstance().
     */
    public HomePresenter(HomeContract.View view, Context context) {
        mModel = HomeModel.getInstance();
        mMineModel = MineModel.getInstance();
        mView = view;
        mContext = context;
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Does nothing, so nothing loads on attach. The view has to call the load methods itself.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request, so no callback reaches a view that has gone.
        // The composite stays usable, so requests made after this still run.
        mSubscriptions.clear();
    }

    /**
     * Starts a new search at page 1 and marks search mode, so the next loadMoreProjectList pages
     * this city and not the plain list.
     */
    @Override
    public void loadProjectListByCity(String city) {
        mSearchPage = 1;
        mIsSearch = true;
        mSearchCity = city;
        getProjectListByDisc();
    }

    /**
     * Leaves search mode and restarts the plain list at page 1. mSearchPage is left alone, but the
     * next loadProjectListByCity resets it.
     */
    @Override
    public void loadProjectList() {
        mPage = 1;
        mIsSearch = false;
        getProjectList();
    }

    /**
     * Advances only the counter of the current mode. For example, after loadProjectListByCity and
     * two calls here, mSearchPage is 3 and mPage is unchanged.
     */
    @Override
    public void loadMoreProjectList() {
        if (mIsSearch) {
            mSearchPage++;
            getProjectListByDisc();
        } else {
            mPage++;
            getProjectList();
        }
    }

    /**
     * The response goes to the view whatever its code. Errors end in an empty onError, so the view
     * gets no callback on failure.
     */
    @Override
    public void getFeedDetails(String home, int page, int pageSize, String token) {
        Subscription feedSubscription = ClientModel.getInstance()
                .getFeedDetails(home, page, pageSize, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<Feed>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<Feed>> feedBaseResponse) {
                        LogUtils.e("feed","" + feedBaseResponse);
                        mView.showGetFeedDetailsResult(feedBaseResponse);
                    }
                });
        mSubscriptions.add(feedSubscription);
    }

    @Override
    public void saveArea(String agentId, String cityName, String token) {
        // cityName is echoed back to the view with the result, so the view knows which selection
        // the response refers to. Errors produce no callback.
        Subscription subscribe = mModel.savaCity(agentId, cityName,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("savaCity",""+baseResponse);
                        mView.showSaveCityResult(baseResponse, cityName);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void loadSlideBanner() {
        // Errors are only logged, and the view gets no call on failure.
        Subscription subscribe = mModel.getHomeSlideBanner(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<BannerListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<BannerListBean>> listBaseResponse) {
                        LogUtils.e("success",""+listBaseResponse);
                        mView.showSlidesBannerView(listBaseResponse);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * Requests page mPage with 20 rows. Unlike the search it does not first check for a null
     * token.
     */
    private void getProjectList() {
        LogUtils.e("page+userId", mPage +"-----------" + UserInfoUtils.getAgentId(mContext));
        Subscription subscription = mModel.getProjectList(siteArea,mPage,20,mCarefullyChosen,UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ShopListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopListBean>> listBaseResponse) {
                        LogUtils.e("success",""+listBaseResponse);
                        // Only code "200" counts as success. Any other code sends the server
                        // message to the error view.
                        if (listBaseResponse.getCode().equals("200")){
                            // The second argument tells the view whether more pages may follow: a
                            // full page of 20 rows gives true, and 13 rows or null data gives
                            // false.
                            mView.showProjectListView(listBaseResponse.getData(), listBaseResponse.getData() != null && listBaseResponse.getData().size() >= 20);
                        }else {
                            mView.showNetErrorView(listBaseResponse.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Same page size and "has more" rule as getProjectList, filtered by mSearchCity and paged by
     * mSearchPage.
     */
    private void getProjectListByDisc() {
        // With no token it returns quietly. The view gets no callback, and mSearchPage keeps any
        // increment from loadMoreProjectList.
        if (UserInfoUtils.getUserToken(AppApplication.getInstance()) == null){
            return;
        }
        Subscription querySubscribe = mModel.getProjectListByCity(siteArea,mSearchPage, 20, mSearchCity,UserInfoUtils.getUserToken(AppApplication.getInstance()),mCarefullyChosen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ShopListBean>>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopListBean>> listBaseResponse) {
                        LogUtils.e("houseTag-search",""+listBaseResponse.getData());
                        if (listBaseResponse.getCode().equals("200")){
                            mView.showProjectListView(listBaseResponse.getData(), listBaseResponse.getData() != null && listBaseResponse.getData().size() >= 20);
                        }else {
                            mView.showNetErrorView(listBaseResponse.getMsg());
                        }
                    }
                });
        mSubscriptions.add(querySubscribe);
    }

    @Override
    public void loadProjectFilter(String city) {
        Subscription subscribe = mModel.getProjectSearchFilter(city).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(projectFilterResponseT -> {

                    // This doOnNext comes after observeOn, so it runs on the main thread just
                    // before the subscriber's onNext.
                    LogUtils.e("projectFilterResponseT--doOnNext","" + projectFilterResponseT);
                    // On code "200" the old stored filter is cleared and then replaced with the
                    // new data as JSON. Any other code leaves the stored filter as it was.
                    if (projectFilterResponseT.getCode().equals("200")) {
                        UserInfoUtils.clearProjectFilter(AppApplication.getInstance());
                        SharedPreferences.Editor editor = AppApplication.getInstance().getSharedPreferences("project_filter_info", Context.MODE_PRIVATE).edit();
                        editor.putString("project_filter", new Gson().toJson(projectFilterResponseT.getData()));
                        // apply() writes to disk in the background, but later reads through the
                        // same SharedPreferences instance already see the new value.
                        editor.apply();
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed filter load is only logged. The view gets no callback, and the
                    // earlier stored filter remains.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("loadProjectFilter-error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> projectFilterResponseT) {
                        LogUtils.e("projectFilterResponseT--Call","" + projectFilterResponseT);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * With no token nothing is requested and the view is not told.
     */
    @Override
    public void getAgentGroupSite() {
        if (UserInfoUtils.getUserToken(AppApplication.getInstance())==null){
            return;
        }

        Subscription agentSubscribe = mModel.getAgentGroupSite(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success",""+baseResponse);
                        mView.showGetAgentGroupSite(baseResponse);
                    }
                });
        mSubscriptions.add(agentSubscribe);
    }

    /**
     * Same flow as loadProjectFilter, but it uses OfficeModel and stores under
     * "office_filter_info"/"office_filter". The response is still parsed as ProjectFilter.
     */
    @Override
    public void loadOfficeFilter(String city) {
        Subscription subscription = OfficeModel.getInstance().getSearchFilter(city).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(projectFilterResponseT -> {
                    LogUtils.e("officeFilterResponseT--doOnNext","" + projectFilterResponseT);

                    // Only a "200" response replaces the stored office filter. An error or any
                    // other code leaves the previous one in place.
                    if (projectFilterResponseT.getCode().equals("200")) {
                        UserInfoUtils.clearOfficeFilter(AppApplication.getInstance());
                        SharedPreferences.Editor editor = AppApplication.getInstance().getSharedPreferences("office_filter_info", Context.MODE_PRIVATE).edit();
                        editor.putString("office_filter", new Gson().toJson(projectFilterResponseT.getData()));
                        editor.apply();
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ProjectFilter>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("loadOfficeFilter-error", "" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<ProjectFilter> projectFilterResponseT) {
                        LogUtils.e("pofficeFilterResponseT--Call","" + projectFilterResponseT);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Passes the response to the view whatever its code. Network errors go to showNetErrorView.
     */
    @Override
    public void getTaskCount(String token) {
        Subscription subscription = mModel.getTaskCount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success",""+baseResponse);
                        mView.showGetTaskCountResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * The three warning checks share one view callback. Each passes its own tag ("transcation"
     * here, then "transfer" and "fine_account") so the view can tell which check answered.
     */
    @Override
    public void checkWarningData(String token){
        Subscription subscription =mMineModel.checkWarningData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse",""+clientResponse);
                        mView.showCheckWarningDataResultView(clientResponse, "transcation");
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Same as checkWarningData but for the transfer check, which also takes the agent id, and it
     * is tagged "transfer".
     */
    @Override
    public void checkTransferWarningData(String agentId,String token) {
        Subscription subscription =mMineModel.checkTransferWarningData(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse",""+clientResponse);
                        mView.showCheckWarningDataResultView(clientResponse, "transfer");
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Fine-account check, tagged "fine_account" for the shared callback.
     */
    @Override
    public void checkFineAccountWarningData(String agentId,String token) {
        Subscription subscription =mMineModel.checkFineAccountWarningData(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse",""+clientResponse);
                        mView.showCheckWarningDataResultView(clientResponse, "fine_account");
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * A null agentId ends the call with no request and no view callback. The token is not checked
     * here.
     */
    @Override
    public void getUserInfo(String agentId, String token) {

        if (agentId == null){
            return;
        }
        loadAgentInfo(agentId, token);
    }

    /**
     * Makes the same agent-info request as loadAgentInfo and caches it the same way. It differs
     * only in what it gives the view: two fine counts, not the whole AgentInfo.
     */
    @Override
    public void requestFineInfo() {
        String agentId = UserInfoUtils.getAgentId(mContext);
        String userToken = UserInfoUtils.getUserToken(mContext);
        // Only a null token stops the request here. The agent id read above is sent as it is.
        if (userToken == null) {
            return;
        }
        final Subscription subscription = MineModel.getInstance().getAgentInfo(agentId,userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(agentInfoBaseResponse -> {
                    // Before the subscriber runs, a "200" response is stored as JSON under
                    // "agents" in "user_info". The same cache write is in loadAgentInfo.
                    LogUtils.e("agentInfo","" + agentInfoBaseResponse);
                    if (agentInfoBaseResponse.getCode().equals("200")) {
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                        editor.putString("agents", GsonUtils.toJson(agentInfoBaseResponse.getData(),true));
                        editor.apply();
                    }
                })
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse agentInfoBaseResponse) {
                        LogUtils.e("agentInfo","" + agentInfoBaseResponse);
                        // A non-"200" code or null data gives the view no callback at all, neither
                        // success nor error.
                        if (agentInfoBaseResponse!=null && agentInfoBaseResponse.getCode().equals("200")){
                            if(agentInfoBaseResponse.getData()==null){
                                return;
                            }
                            Gson gson = new Gson();
                            // The raw BaseResponse does not give its data an AgentInfo type. Gson
                            // therefore writes the data out as JSON and reads it back as
                            // AgentInfo.
                            AgentInfo agentInfo = gson.fromJson(gson.toJson(agentInfoBaseResponse.getData()),AgentInfo.class);
                            // Both counts come from the same AgentInfo: getAmercementManage fills
                            // the daily-operation count and getAmercement fills the growth-fund
                            // count.
                            mView.updateDailyOperationFineCount(agentInfo.getAmercementManage());
                            mView.updateGrowthFundCount(agentInfo.getAmercement());

                        }

                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * Shared by getUserInfo. It caches the agent data under "agents" and then gives the view the
     * whole AgentInfo.
     */
    private void loadAgentInfo(String agentId, String token) {
        final Subscription subscription = MineModel.getInstance().getAgentInfo(agentId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(agentInfoBaseResponse -> {
                    LogUtils.e("agentInfo","" + agentInfoBaseResponse);
                    if (agentInfoBaseResponse.getCode().equals("200")) {
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                        editor.putString("agents", GsonUtils.toJson(agentInfoBaseResponse.getData(),true));
                        editor.apply();
                    }
                })
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse agentInfoBaseResponse) {
                        LogUtils.e("agentInfo","" + agentInfoBaseResponse);
                        // A null response, a code other than "200" or null data all end with no
                        // view callback.
                        if (agentInfoBaseResponse!=null && agentInfoBaseResponse.getCode().equals("200")){
                            if(agentInfoBaseResponse.getData()==null){
                                return;
                            }
                            Gson gson = new Gson();
                            // The data is turned into AgentInfo by a Gson round trip, as in
                            // requestFineInfo.
                            AgentInfo agentInfo = gson.fromJson(gson.toJson(agentInfoBaseResponse.getData()),AgentInfo.class);
                            mView.showGetUserInfoResultView(agentInfo);

                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getGetSalaryInfo(int site_id, String agent_id, String auth_token) {
        // The query always asks for the first page of 10 rows, so this method never fetches later
        // pages.
        HashMap<String,Object> map = new HashMap<>();
        map.put("page_no",1);
        map.put("page_size",10);
        map.put("AuthToken",auth_token);
        map.put("agent_id",agent_id);
        map.put("site_id",site_id);

        Subscription subscription =HomeModel.getInstance().getSalarySureList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse clientResponse) {
                        LogUtils.e("clientResponse",""+clientResponse);
                        // The view gets the response with the tag "fine_account", the same tag
                        // checkFineAccountWarningData uses.
                        mView.showGetSalarySureResultView(clientResponse, "fine_account");
                    }
                });

        mSubscriptions.add(subscription);
    }

}
