/*
 * Presenter for a paged property list. getPropertyList stores the filter, agent id and token, then
 * loads the list, and loadMore loads again with the stored values. getRequestMap rebuilds the
 * request map from those fields on every load, so it always reflects the last getPropertyList
 * call. Requests run on the io scheduler, deliver on the main thread and are tracked in a
 * CompositeSubscription cleared by unSubscribe.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.contract.mine.PropertyListContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PropertyListPresenter implements PropertyListContract.Presenter {
    private PropertyListContract.View mView;
    private MineModel mModel;
    private CompositeSubscription mSubscriptions;
    private int mPageNo = 1;
    private String mType;
    /**
     * Must be set by getPropertyList before any load: getRequestMap calls equals on it, so a null
     * value throws.
     */
    private String mParentState;
    private String mToken;
    private String agentId;
    private int mPageSize = 10;

    public PropertyListPresenter(PropertyListContract.View view) {
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        mModel = MineModel.getInstance();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getPropertyList(String type, String parentState, String agentId,String token) {
        // A new filter starts again from page 1, discarding any loadMore progress.
        mPageNo = 1;
        mType = type;
        mParentState = parentState;
        mToken = token;
        this.agentId=agentId;
        loadList();
    }


    @Override
    public void loadMore() {
        // Reuses the stored type, state, agent id and token, so getPropertyList must have been
        // called first.
        mPageNo++;
        loadList();
    }

    private void loadList() {
        Subscription subscription = mModel.getPropertyList(getRequestMap())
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
                    public void onNext(BaseResponse baseResponse) {
                        mView.showGetListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Builds a fresh map for each request. For example, type "1" with parentState "2" gives type,
     * agent_id, look_type "2" and AuthToken, while the same type with parentState "0" gives only
     * type, agent_id and AuthToken.
     */
    private Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", mType);
        map.put("agent_id",agentId);
        // "0" means no look-type filter
        if (!mParentState.equals("0")) {
            map.put("look_type", mParentState);
        }
        map.put("AuthToken", mToken);
        return map;
    }


}
