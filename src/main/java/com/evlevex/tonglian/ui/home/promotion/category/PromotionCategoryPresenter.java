/*
 * Loads pages of promotion applications for one category. The constructor turns the category into
 * fixed status and is_self_commit values and puts them in mRequestMap, which every later request
 * reuses. promotionRefresh resets page_no to 1 and adds the token and agent id. promotionLoadMore
 * adds one to page_no. doRequest sends the map and passes a "200" reply to the callback, or shows
 * the message or error through showError.
 */
package com.evlevex.tonglian.ui.home.promotion.category;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.PromotionBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.home.promotion.PromotionCategory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PromotionCategoryPresenter implements PromotionCategoryContract.Presenter {

    private static final String sKeyToken = "AuthToken";
    private static final String sKeyAgentId = "agent_id";
    private static final String sKeyPageNo = "page_no";
    private static final String sKeyPageSize = "page_size";
    private static final String sKeyStatus = "status";
    private static final String sKeyIsSelfCommit = "is_self_commit";

    private final PromotionCategoryContract.View mView;
    private final ClientModel mModel;
    private final CompositeSubscription mCompositeSubscription;
    /**
     * Lives as long as the presenter, so page_no, the token and the agent id carry from one
     * request to the next.
     */
    private final Map<String, Object> mRequestMap;

    public PromotionCategoryPresenter(PromotionCategoryContract.View view, PromotionCategory category) {
        mView = view;
        mModel = ClientModel.getInstance();
        mCompositeSubscription = new CompositeSubscription();
        mRequestMap = new HashMap<>();
        // Fifteen items per page.
        mRequestMap.put(sKeyPageSize, 15);
        // These defaults stand for APPLY_REJECT and set the status for EXAMINE_REJECT. For
        // example, EXAMINE_REJECT sends status 3 with is_self_commit 1, and APPLY_APPROVED sends
        // status 2 with is_self_commit 0.
        int status = 3;
        int isMy = 0;
        switch (category) {
            case APPLY_APPROVED:
                status = 2;
                break;
            case APPLY_UNDER_APPROVAL:
                status = 1;
                break;
            case APPLY_REJECT:
                break;
            case EXAMINE_APPROVED:
                status = 2;
                isMy = 1;
                break;
            case EXAMINE_PENDING_APPROVAL:
                status = 0;
                isMy = 1;
                break;
            case EXAMINE_REJECT:
                isMy = 1;
                break;
            default:
                status = 0;
                break;
        }
        mRequestMap.put(sKeyIsSelfCommit, isMy);
        mRequestMap.put(sKeyStatus, status);
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void promotionRefresh() {
        // A refresh always starts again at page 1, whatever page load-more had reached.
        mRequestMap.put(sKeyPageNo, 1);
        String token = UserInfoUtils.getUserToken(AppApplication.getInstance());
        if (token != null) {
            mRequestMap.put(sKeyToken, token);
        }
        String agentId = UserInfoUtils.getAgentId(AppApplication.getInstance());
        if (agentId != null) {
            mRequestMap.put(sKeyAgentId, agentId);
        }
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse response) {
                List<PromotionBean> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<PromotionBean>>() {
                        });
                mView.showRefreshResult(list);
            }
        });
    }

    @Override
    public void promotionLoadMore() {
        // page_no goes up before the request is sent; after a refresh, two load-mores send 2 and
        // then 3. If no refresh has run yet, there is no page_no key and the request goes out
        // without one.
        if (mRequestMap.containsKey(sKeyPageNo)) {
            Object o = mRequestMap.get(sKeyPageNo);
            if (o instanceof Integer) {
                mRequestMap.put(sKeyPageNo, ((Integer) o) + 1);
            }
        }
        doRequest(new OnResultCallback() {
            @Override
            void onResult(BaseResponse response) {
                List<PromotionBean> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<PromotionBean>>() {
                        });
                mView.showMoreResult(list);
            }
        });
    }


    /**
     * Sends the current mRequestMap. The callback runs only on code "200", and every other outcome
     * goes to showError.
     */
    private void doRequest(OnResultCallback callback) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showError(NetErrorUtils.handleThrowable(e));
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getCode().equals("200")) {
                    callback.onResult(response);
                } else {
                    mView.showError(response.getMsg());
                }
            }
        };
        mCompositeSubscription.add(
                mModel.gradeApplyList(mRequestMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }


    /**
     * Lets refresh and load-more share doRequest, differing only in which view method gets the
     * parsed list.
     */
    private static abstract class OnResultCallback {
        abstract void onResult(BaseResponse response);
    }
}
