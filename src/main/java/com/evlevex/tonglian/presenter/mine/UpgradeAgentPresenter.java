/*
 * Presents the agent-upgrade screen: it pages through an upgrade list, upgrades one agent, and
 * loads the agent group site list. getAgentList keeps the caller's request map and resets to page
 * 1. Each list request writes the current page and page size into that map before sending it. A
 * failed or non-"200" list page steps the page number back so loadMore can retry it. Requests run
 * on the IO scheduler, are observed on the main thread and are tracked in one
 * CompositeSubscription.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.UpgadeAgentContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UpgradeAgentPresenter implements UpgadeAgentContract.Presenter {

    private int mPageNo = 1;
    /**
     * Page size sent as "page_size" with every list request.
     */
    private int mPageSise = 15;
    /**
     * Holds the caller's own map object, not a copy. getAgentList must run before loadMore;
     * otherwise getRequestMap would call put on null.
     */
    private Map<String, Object> mRequestMap;
    private UpgadeAgentContract.View mView;
    private MineModel mModel;
    /*组合所有的subscription*/
    private CompositeSubscription mSubscriptions;

    public UpgradeAgentPresenter(UpgadeAgentContract.View view){
        mView=view;
        mModel=MineModel.getInstance();
        mSubscriptions=new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getAgentList(Map<String, Object> requestMap) {
        mRequestMap = requestMap;
        mPageNo = 1;
        loadAgentList();
    }

    @Override
    public void loadMore() {
        mPageNo++;
        loadAgentList();
    }

    private void loadAgentList() {
        // Remembers which page this request asked for, so a late callback does not roll back a
        // page that a newer call has already changed.
        final int pageNo = mPageNo;
        Subscription subscription = mModel
                .getUpgradeList(getRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",""+NetErrorUtils.handleThrowable(e));
                        // Steps back only for pages after the first and only if mPageNo still
                        // equals this request's page. A failed page 2 returns mPageNo to 1, so the
                        // next loadMore asks for page 2 again.
                        if (pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A reply whose code is not "200" is treated like a failed page for
                        // paging, yet it still reaches the view.
                        if (!"200".equals(baseResponse.getCode()) && pageNo > 1 && mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showGetAgentView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {

    }

    /**
     * Writes into the stored map in place and returns it. After getAgentList and two loadMore
     * calls, the map sent holds page_no 3 and page_size 15, and the caller's map also keeps those
     * entries.
     */
    private Map<String, Object> getRequestMap() {
        mRequestMap.put("page_no", mPageNo);
        mRequestMap.put("page_size", mPageSise);
        return mRequestMap;
    }

    @Override
    public void upgradeAgent(int agentId, String submitAgentId, String token, int position, int type) {
        Subscription subscription =
                mModel.upgradeList(agentId,submitAgentId,token,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BaseResponse response) {

                        // The list position given by the caller is returned along with the
                        // response, so the view can update that one row.
                        mView.showUpgradeResult(response,position);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getAgentGroupSite(String phone, int siteId,String token) {
        // Uses the same ClientModel city-site call as the refund screen, but with a token supplied
        // by the caller.
        Subscription subscription =
                ClientModel.getInstance().getCitySiteList(phone,siteId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",""+NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView(""+NetErrorUtils.handleThrowable(e));
                    }
                    @Override
                    public void onNext(BaseResponse parentResponse) {
                        LogUtils.e("success",""+parentResponse);
                        mView.showGetAgentGroupSite(parentResponse);
                    }
                });
        mSubscriptions.add(subscription);

    }
}
