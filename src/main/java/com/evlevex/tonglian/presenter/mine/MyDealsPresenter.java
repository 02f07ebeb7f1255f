/*
 * Drives a paged deal list for a view that shows either personal deals or office deals, chosen
 * once by the tagFrom string given to the constructor: when it equals "office", every list request
 * goes through OfficeModel instead of MineModel. The public entry points store their arguments in
 * fields, reset or advance mPageNo, and then call one of three private senders: loadDeal,
 * toSearchMyDeal or search. All three build their parameters from the shared fields through
 * getRequestMap. Because the fields persist between calls, the last values set by any entry point
 * shape later requests. Results and errors reach the view on the main thread, and unSubscribe
 * clears all pending requests.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MyDealContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.data.OfficeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyDealsPresenter implements MyDealContract.Presenter {

    private MyDealContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;

    /**
     * This and the following fields are the query state read by getRequestMap. Each entry point
     * overwrites only some of them.
     */
    private int mAgentId;
    private String mChildState;
    private String mParentState;
    private String mToken;
    /**
     * Set only by searchMyDeal. When mType is non-zero, it decides whether status and
     * is_my_correlation are also sent.
     */
    private int mCondition;
    private String mSearchKeyword;
    /**
     * Zero selects the plain status query in getRequestMap and makes loadMore reload through
     * loadDeal. Any other value is sent as type and makes loadMore use search.
     */
    private int mType;
    /**
     * Pages start at 1. Every entry point resets this to 1, and the load-more methods add 1 before
     * sending.
     */
    private int mPageNo = 1;
    private int mPageSize = 20;
    /**
     * Must be non-null, because every list request calls equals on it.
     */
    private String mTagFrom;


    public MyDealsPresenter(MyDealContract.View view, String tagFrom) {
        mView = view;
        mTagFrom = tagFrom;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    //获取我的交易
    @Override
    public void getMyDeal(int agentId, String status, String token, String isMyCorrelation) {

        // mType, mCondition and mSearchKeyword keep the values earlier calls set, so a keyword
        // from a previous search is still sent. If mType is non-zero, the request is shaped by
        // that type.
        mAgentId = agentId;
        mChildState = status;
        mToken = token;
        mParentState = isMyCorrelation;
        mPageNo = 1;

        loadDeal();

    }

    private void loadDeal() {
        // The MineModel observable is built first and replaced when tagFrom is "office".
        // getRequestMap is then called a second time, producing an equal map for the office
        // request.
        Observable<BaseResponse> dealObservable = mModel.getMyDeals(getRequestMap());
        if (mTagFrom.equals("office")) {
            OfficeModel officeModel = OfficeModel.getInstance();
            dealObservable = officeModel.getMyOfficeDeals(getRequestMap());
        }


        Subscription myDealSubscription = dealObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("response", response + "");
                        mView.showResultView(response);
                    }
                });
        mSubscriptions.add(myDealSubscription);
    }

    //我的交易列表搜索方法
    @Override
    public void searchMyDeal(String keyword, String agentId, String token, String status, String isMyCorrelation, int condition) {


        // Integer.valueOf throws NumberFormatException for a non-numeric agentId, before any field
        // is changed or any request is sent.
        mAgentId = Integer.valueOf(agentId);
        mChildState = status;
        mToken = token;
        mParentState = isMyCorrelation;
        mSearchKeyword = keyword;
        mPageNo = 1;
        mCondition = condition;
        // The condition doubles as the type. Condition 0 sends the plain status query. Any other
        // value sends type, and because mCondition is then non-zero, status and is_my_correlation
        // go too. For example, condition 2 gives type=2, status and is_my_correlation.
        mType = mCondition;
        toSearchMyDeal();

    }

    @Override
    public void loadMoreDeal() {
        // Always pages through toSearchMyDeal, whichever entry point loaded the first page, and
        // keeps the incremented page whatever the request's outcome.
        mPageNo = mPageNo + 1;
        toSearchMyDeal();

    }

    private void toSearchMyDeal() {
        Observable<BaseResponse> searchMyDealObservable = mModel.toSearchMyDeal(getRequestMap());

        if (mTagFrom.equals("office")) {
            OfficeModel officeModel = OfficeModel.getInstance();
            searchMyDealObservable = officeModel.toOfficeSearchMyDeal(getRequestMap());
        }

        Subscription searchMyDealSubscription = searchMyDealObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("response", response + "");
                        mView.showResultView(response);
                    }
                });
        mSubscriptions.add(searchMyDealSubscription);
    }


    //交易列表搜索方法
    @Override
    public void searchDeal(String keyword, String agentId, String Token, int type) {

        // searchDeal does not touch mCondition, mChildState or mParentState. With a non-zero type,
        // status and is_my_correlation are sent only if an earlier searchMyDeal left mCondition
        // non-zero.
        mAgentId = Integer.valueOf(agentId);
        mToken = Token;
        mSearchKeyword = keyword;
        mType = type;
        mPageNo = 1;
        search();
    }

    //加载更多
    @Override
    public void loadMore() {
        // Picks the sender from mType. After searchDeal with type 3, page 2 goes through search.
        // After getMyDeal with mType still 0, it goes through loadDeal.
        mPageNo = mPageNo + 1;
        if (mType != 0) {
            search();
        } else {
            loadDeal();
        }

    }

    private void search() {
        Observable<BaseResponse> searchObservable = mModel.toSearchDeals(getRequestMap());

        if (mTagFrom.equals("office")) {
            OfficeModel officeModel = OfficeModel.getInstance();
            searchObservable = officeModel.toSearchOfficeDeals(getRequestMap());
        }

        Subscription searchSubscription = searchObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("response", response + "");
                        mView.showResultView(response);
                    }
                });
        mSubscriptions.add(searchSubscription);
    }


    //获取城市接口
    @Override
    public void getCitySiteList(String agentPhone, int siteId) {
        // The city list uses ClientModel for both tags and reads the token from stored user info,
        // not from mToken.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("clientResponse", response + "");
                        mView.showCityResultView(response);
                    }
                });

        mSubscriptions.add(subscription);

    }

    //公共参数接口
    public Map<String, Object> getRequestMap() {
        // Builds a fresh map from the stored fields on each call. With mType 0 it holds
        // submit_agent_id, page_no, page_size, AuthToken, status and is_my_correlation. With mType
        // 2 and mCondition 0, status and is_my_correlation are dropped and type=2 is added.
        // keyword is added only when mSearchKeyword is not empty.
        Map<String, Object> map = new HashMap<>();
        map.put("submit_agent_id", mAgentId);
        map.put("page_no", mPageNo);
        map.put("page_size", mPageSize);
        map.put("AuthToken", mToken);

        if (!StringUtils.isEmpty(mSearchKeyword)) {
            map.put("keyword", mSearchKeyword);
        }

        if (mType == 0) {
            map.put("status", mChildState);
            map.put("is_my_correlation", mParentState);
        } else {
            map.put("type", mType);
            if (mCondition != 0) {
                map.put("status", mChildState);
                map.put("is_my_correlation", mParentState);
            }
        }

        return map;

    }

    //我的交易列表搜索方法
    @Override
    public void searchOrder(int orderId, int isBackout, String token) {
        // Uses only its own arguments: no page, not the stored token and none of the other stored
        // fields. The office variant does not send isBackout.
        Observable<BaseResponse> searchObservable = mModel.searchDeals(orderId, isBackout, token);

        // Uses the same tag switch as the list senders. Results arrive through the same
        // showResultView as the list pages, so the view gets both kinds of response through one
        // callback.
        if (mTagFrom.equals("office")) {
            OfficeModel officeModel = OfficeModel.getInstance();
            searchObservable = officeModel.searchOfficeDeals(orderId, token);
        }

        Subscription searchSubscription = searchObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("response", response + "");
                        mView.showResultView(response);
                    }
                });
        mSubscriptions.add(searchSubscription);
    }

    //获取审核类型
    @Override
    public void getCheckType() {

        // The token comes from stored user info rather than mToken, so this works before any list
        // request has run.
        Subscription subscription = mModel.getCheckType(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //得到错误日志，定位错误行
                        LogUtils.e("error-message", e.getMessage());
                        //得到错误信息，提示用户
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        //通知view网络异常
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        mView.showCheckTypeView(baseResponse);

                    }
                });

        mSubscriptions.add(subscription);

    }


}
