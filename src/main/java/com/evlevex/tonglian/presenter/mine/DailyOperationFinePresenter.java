/*
 * Drives a paged list of fines and the actions taken on them. Each action is a request through
 * MineModel, or ClientModel for city sites, that runs on an IO thread and answers the view on the
 * main thread. The two list calls store their filters in fields, set the page to 1 and call
 * loadList. loadMore only raises the page and reuses the stored filters, so one of the list calls
 * must come first. loadList rolls the page counter back when a later page fails, and getRequestMap
 * builds the request body from the stored fields. The other methods each send one request and pass
 * the response, plus any context value given to them, back to the view.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.DailtOperationFineContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.BaseResponsePay;
import com.evlevex.tonglian.model.newentity.mine.FinePayMessageBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DailyOperationFinePresenter implements DailtOperationFineContract.Presenter {
    private DailtOperationFineContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Page to request next. It starts at 1, is reset to 1 by each list call and is raised by
     * loadMore.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * Search text. Only getDailyManageFineListSearch sets it, and no other method clears it.
     */
    private String mSeachKey;

    /**
     * Label picked by the user that decides which request key carries the search text; see
     * getRequestMap.
     */
    private String mSearchCondition;
    private String mSiteAgentId;
    private String mParentState;
    /**
     * Status filter, which is also handed back to the view with each list reply.
     */
    private String mType;
    private String mToken;

    public DailyOperationFinePresenter(DailtOperationFineContract.View view) {
        this.mView = view;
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

    @Override
    public void getDailyManageFineList(String agentId, String selectType, String status, String token) {
        // Starting over at page 1 refreshes the list. mSeachKey and mSearchCondition are not
        // touched here, so after a search they still feed getRequestMap and the search filter is
        // still sent.
        mPageNo = 1;
        this.mSiteAgentId = agentId;
        this.mParentState = selectType;
        this.mType = status;
        this.mToken = token;
        loadList();
    }

    @Override
    public void loadMore() {
        // The page is raised before the request. If that page fails, loadList lowers it again so
        // the next call asks for the same page.
        mPageNo++;
        loadList();
    }

    @Override
    public void getDailyManageFineListSearch(String agentId, String selectType, String status, String token, String keyword, String selectKey) {
        mPageNo = 1;
        this.mSiteAgentId = agentId;
        this.mParentState = selectType;
        this.mType = status;
        this.mSeachKey = keyword;
        this.mToken = token;
        this.mSearchCondition = selectKey;
        loadList();
    }

    private void loadList() {
        // The page is copied before the request so the callbacks can tell whether mPageNo has
        // moved since. Example: loadMore lifts mPageNo from 1 to 2 and the callback captures 2.
        // The request fails and mPageNo is still 2, so it drops back to 1 and the next loadMore
        // retries page 2. If a refresh had reset mPageNo to 1 in the meantime, the two values
        // differ and nothing is rolled back. Page 1 is never rolled back.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getDailyOperationFineList(getRequestMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (pageNo > 1 && mPageNo == pageNo) {
                    mPageNo--;
                }
                LogUtils.e("error-message", e.getMessage());
                LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                // handleThrowable is called twice, once for the log and once for the view. Its
                // text result is what the user sees.
                mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
            }

            @Override
            public void onNext(BaseResponse t) {
                // A reply whose code is not the string 200 counts as a failed page and rolls the
                // counter back the same way. The view still receives the reply together with the
                // current status filter.
                if (!"200".equals(t.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                    mPageNo--;
                }
                mView.showListResultView(t, mType);
            }
        });
        mSubscriptions.add(subscription);
    }

    private Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();

        // Every key is added even when its value is null. The page and filter values are those
        // stored by the last list call or by loadMore.
        map.put("page_no", mPageNo);
        map.put("page_size", mPageSize);
        map.put("agent_id", mSiteAgentId);
        map.put("select_type", mParentState);
        map.put("status", mType);
        map.put("AuthToken", mToken);
        // The search text goes under id or agent_name depending on which of the two exact labels
        // was picked. Any other label, or none, sends no search key at all.
        if (!StringUtils.isEmpty(mSearchCondition)) {
            if (mSearchCondition.equals("罚款ID")) {
                map.put("id", mSeachKey);
            } else if (mSearchCondition.equals("被罚款人姓名")) {
                map.put("agent_name", mSeachKey);
            }
        }
        return map;
    }

    @Override
    public void check(int id, String remark, String status) {
        // The token stored for the current user is used rather than a parameter, as in
        // changePrice, cancleFine, batchCancleFine and getCitySiteList.
        Subscription subscription = mModel.checkReim(id, remark, status, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse BaseResponse) {
                        // The response goes to the view as is, without a null or code check.
                        mView.showCheckResult(BaseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getCitySiteList(String agentPhone, int siteId) {
        // City sites come from ClientModel, not from the MineModel used everywhere else here.
        Subscription subscription = ClientModel.getInstance().getCitySiteList(agentPhone, siteId, UserInfoUtils.getUserToken(AppApplication.getInstance())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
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
            public void onNext(BaseResponse clientResponse) {
                LogUtils.e("clientResponse", clientResponse + "");
                mView.showCityResultView(clientResponse);
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMeridMsg(int amercementId, int payeeId, int agentId, String token, int type) {
        Subscription subscription = mModel.getMeridMsg(amercementId, payeeId, agentId, token, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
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
            public void onNext(BaseResponse clientResponse) {
                LogUtils.e("clientResponse", clientResponse + "");
                // A null response is dropped silently, leaving the view without any callback.
                if (clientResponse != null) {
                    mView.showGetMeridMsgResultView(clientResponse);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void payCommit(Map<String, Object> map) {
        // The caller builds the whole payment request map. It is forwarded untouched, and the
        // reply has its own type, BaseResponsePay.
        Subscription subscription = mModel.payMoney(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponsePay>() {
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
                    public void onNext(BaseResponsePay baseResponsePay) {
                        LogUtils.e("clientResponse", baseResponsePay + "");
                        // A null reply is ignored here as well.
                        if (baseResponsePay != null) {
                            mView.showPayCommitResultView(baseResponsePay);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 保存罚款人的信息
     *
     * @param bean     罚款人信息
     * @param amercementId
     * @param tradeNo
     * @param payType
     */
    @Override
    public void saveFinePayOrder(FinePayMessageBean bean, int amercementId, String tradeNo, int payType, String payMoney, String payTime, String token, int type) {
        // bean is not sent with the request. It is handed back to the view together with the
        // reply, so the view can pair the two.
        Subscription subscription = mModel.saveFinePayOrder(amercementId, tradeNo, payType, payMoney, payTime, token, type)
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
                    public void onNext(BaseResponse t) {
                        mView.showSaveFinePayOrder(t, bean);
                    }
                });
        mSubscriptions.add(subscription);
    }


    /**
     * 修改罚款金额
     *
     * @param money
     * @param id
     * @param position
     */
    @Override
    public void changePrice(String money, int id, int position) {
        // position is not sent either. It is passed back with the reply, so the view gets the list
        // position along with the result.
        Subscription subscription = mModel.changePrice(money, id, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse t) {
                        mView.showChangePriceResultView(t, position);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 撤销列表项
     *
     * @param remarks
     * @param id
     */
    @Override
    public void cancleFine(String remarks, String id) {
        // Single and batch cancel share showCancleResultView, so the view cannot tell them apart
        // by callback.
        Subscription subscription = mModel.cancleFine(remarks, id, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse t) {
                        mView.showCancleResultView(t);
                    }
                });
        mSubscriptions.add(subscription);
    }


    /**
     * 获取批量报销单号
     *
     * @param agentId
     * @param ids
     * @param money
     */
    @Override
    public void getBatchPayAmercementMergeId(String agentId, String ids, String money, int payeeId, int type, String token) {
        // payeeId is both sent and passed back with the result. The parameters are passed on in
        // this order.
        Subscription subscription = mModel.getBatchPayAmercementMergeId(agentId, ids, money, payeeId, type, token)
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
                    public void onNext(BaseResponse t) {
                        mView.showGetBatchPayamercementIdResultView(t, payeeId);
                    }

                });
        mSubscriptions.add(subscription);
    }

    /**
     * 批量撤销
     *
     * @param remark
     * @param ids
     */
    @Override
    public void batchCancleFine(String remark, String ids) {
        // ids is sent as one string, exactly as the caller gives it. The reply goes to the same
        // view callback as cancleFine.
        Subscription subscription = mModel.batchCancleFine(remark, ids, UserInfoUtils.getUserToken(AppApplication.getInstance()))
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
                    public void onNext(BaseResponse t) {
                        mView.showCancleResultView(t);
                    }

                });
        mSubscriptions.add(subscription);
    }

}
