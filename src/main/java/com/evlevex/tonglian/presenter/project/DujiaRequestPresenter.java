/*
 * Loads a paged list for an agent and a house, keeping the query arguments so later pages need no
 * arguments. getDujiaRequest stores agentId, houseId and token and restarts at page 1, while
 * loadMore only advances the page, so loadMore needs an earlier getDujiaRequest. Both go through
 * loadRequestList, which refills a shared parameter map and delivers the raw response, or an
 * error, on the main thread.
 */
package com.evlevex.tonglian.presenter.project;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.project.DujiaRequestContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DujiaRequestPresenter implements DujiaRequestContract.Presenter {
    private DujiaRequestContract.View mView;
    private HomeModel mModel;
    private CompositeSubscription mSubscriptions;
    /**
     * Reused by every request. Each load rewrites all five keys, so no value from an earlier call
     * carries over.
     */
    private Map<String, Object> mParams;
    private int mPageNo=1;
    /**
     * Fixed page size sent with every request.
     */
    private int mPageSize=10;
    private String mAgentId;
    private int mHouseId;
    private String mToken;

    public DujiaRequestPresenter(DujiaRequestContract.View mView) {
        this.mView=mView;
        mModel= HomeModel.getInstance();
        mSubscriptions=new CompositeSubscription();
        mParams=new HashMap<String,Object>();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {}

    @Override
    public void getDujiaRequest(String agentId, int houseId, String token) {
        mAgentId=agentId;
        mHouseId=houseId;
        mToken=token;
        mPageNo=1;
        loadRequestList();
    }

    @Override
    public void loadMore() {
        // The page number goes up before the request, and the response handlers step it back if
        // that page fails. Example: after page 1, loadMore asks for page 2; if it fails, mPageNo
        // returns to 1 and the next loadMore asks for page 2 again.
        mPageNo++;
        loadRequestList();
    }

    private void loadRequestList() {
        mParams.put("commit_agent_id", mAgentId);
        mParams.put("house_id", mHouseId);
        mParams.put("AuthToken", mToken);
        mParams.put("pageNo", mPageNo);
        mParams.put("pageSize", mPageSize);
        Subscription subscription=mModel.getDujiaRequestList(mParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e)+"");
                        // A failed further page is asked for again by the next load-more.
                        if (mPageNo > 1) mPageNo--;
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", baseResponse+"");
                        // Same step-back for a response whose code is not "200". The check on
                        // mPageNo keeps page 1 from going below 1.
                        if (!"200".equals(baseResponse.getCode()) && mPageNo > 1) mPageNo--;
                        mView.showGetDujiaRequestResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
