/*
 * Pages through a client's call records for a chosen start date and user type, keeping one request
 * map across calls so that load-more reuses the last filter. getClientCallList resets to page 1
 * and sets the filter, and loadMore only advances the page. Both end in getCallToday, which writes
 * the page into the map and sends it. A later page that fails or returns a non-200 code rolls the
 * counter back so it can be asked for again.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailCallContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 录音
 */
public class ClientCallRecordPresenter implements ClientDetailCallContract.Presenter {
    private final ClientDetailCallContract.View mView;
    private final CompositeSubscription mSubscriptions;
    private final ClientModel mModel;

    /**
     * Shared by every request: the token, a fixed agents_id of 0 and the page size are set once
     * here, the filter keys are set by getClientCallList, and pageNo is set before each send.
     */
    private HashMap<String, Object> mRequest;
    private int mPageNo = 1;
    private int mPageSize = 10;

    public ClientCallRecordPresenter(ClientDetailCallContract.View view) {
        mView = view;
        mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();

        //调用录音列表参数
        mRequest = new HashMap<>();
        mRequest.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        mRequest.put("agents_id", 0);
        mRequest.put("pageSize", mPageSize);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    /**
     * Meant to follow getClientCallList; before that call the map holds no users_id, start_date or
     * users_type.
     */
    @Override
    public void loadMore() {
        mPageNo++;
        getCallToday();
    }

    @Override
    public void getClientCallList(int clientId, String startTime, int type) {
        mPageNo = 1;
        mRequest.put("users_id", clientId);
        mRequest.put("start_date", startTime);
        mRequest.put("users_type", type);
        getCallToday();
    }

    private void getCallToday() {
        mRequest.put("pageNo", mPageNo);
        // Captured so the callbacks can tell whether the counter has moved since this request was
        // sent.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getClientCallRecordToday(mRequest)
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
                        // A failed further page is asked for again by the next load-more.
                        if (pageNo > 1 && mPageNo == pageNo) mPageNo--;
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("clientResponse", baseResponse + "");
                        // A non-200 code gets the same rollback as an error: if page 3 answers
                        // non-200, mPageNo returns to 2 and the next loadMore requests page 3
                        // again. The reply is shown either way.
                        if (!"200".equals(baseResponse.getCode()) && pageNo > 1 && mPageNo == pageNo) mPageNo--;
                        mView.showDetailCallListView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
