/*
 * Pages through a follow-up client list for one agent and keyword. Each page is fetched on an IO
 * thread and its result goes to the view on the main thread. getClientSearchList stores the filter
 * and restarts at page 1, while loadMoreClientList advances mPage and reuses the stored filter, so
 * it must follow at least one search. All requests share mPage, and a failed request rolls it back
 * so that the next load asks for the same page again. Subscriptions collect in one composite that
 * unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.MyClientGenJinContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.client.ClientGenJinBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyClientGenJinPresenter implements MyClientGenJinContract.Presenter{

    private ClientModel mModel;
    private MyClientGenJinContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Sent as the page size on every request.
     */
    private static int PAGE_SIZE = 10;

    /**
     * Shared by every request and changed by both the public entry points and the failure
     * callbacks.
     */
    private int mPage;//当前页数
    private String mAgentId;
    private String mKeyword;//搜索关键字

    public MyClientGenJinPresenter(MyClientGenJinContract.View view) {
        this.mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels any page request still in flight, so no callback reaches the view after this.
        mSubscriptions.clear();
    }

    @Override
    public void getClientSearchList(String agentId, String keyword) {
        mAgentId = agentId;
        mKeyword = keyword;
        mPage = 1;
        loadMyClientList();
    }

    @Override
    public void loadMoreClientList() {
        mPage++;
        loadMyClientList();
    }

    //获取跟进数据
    private void loadMyClientList(){
        // Remembers which page this request asked for, so a late failure rolls mPage back only if
        // no newer search or load-more has changed it since.
        final int page = mPage;
        Subscription subscription = mModel.getMyClientGenJinList(mPage,PAGE_SIZE,mAgentId,mKeyword,UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        // A failed page 1 leaves mPage at 0, so the next loadMoreClientList asks
                        // for page 1 again.
                        if (mPage == page) mPage = page - 1;
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> Response) {
                        LogUtils.e("success", "" + Response);
                        if (Response.getCode().equals("200")) {
                            Gson gson = new Gson();
                            // Data arrives as an untyped object, so serialising it back to JSON
                            // and parsing it again turns it into the bean. More pages are assumed
                            // while mPage is below getTotal(): page 2 with a total of 3 gives
                            // true, and page 3 gives false.
                            ClientGenJinBean bean = gson.fromJson(gson.toJson(Response.getData()), ClientGenJinBean.class);
                            //判断是否还有获取下一页数据的可能
                            if (mPage < bean.getTotal()){
                                mView.showClientGenJinSearchListView(bean.getList(), true);
                            }else {
                                mView.showClientGenJinSearchListView(bean.getList(), false);
                            }
                        }else {
                            if (mPage == page) mPage = page - 1;
                            mView.showGetClientGenJinSearchErrorView(Response.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
