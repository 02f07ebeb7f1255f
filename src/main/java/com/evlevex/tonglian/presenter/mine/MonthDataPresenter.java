/*
 * Backs the monthly ranking screen: it loads which rankings the user may see, the group sites, and
 * a paged rank list. getRankList saves the token, list kind and filters and resets to page 1,
 * while loadMoreList only bumps the page, so it depends on that saved state. Both build their
 * request through getRequestMap. All calls run on the io scheduler with replies on the main
 * thread, and their subscriptions share one composite that unSubscribe clears.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MonthDataContract;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 月度榜单
 */
public class MonthDataPresenter implements MonthDataContract.Presenter {

    private MineModel mModel;
    private MonthDataContract.View mView;
    private CompositeSubscription mSubscriptions;
    private Context mContext;
    /**
     * mTypeInteger is what is sent as the type parameter; mType only decides which scope id is
     * added to the request.
     */
    private String mTypeInteger;
    private String mDate;
    private String mType;
    private String mToken;
    private int mStoreId;
    private int mDepartmentId;
    private int mPageNo;
    private int mPageSize = 10;
    /**
     * Zero means no city filter, so site_id is then left out of the request.
     */
    private int mCitySiteId;

    public MonthDataPresenter(MonthDataContract.View view, Context context) {
        mView = view;
        mContext = context;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }


    @Override
    public void getAuthority(String authToken) {
        // Authority is fetched on its own and neither reads nor changes the rank-list state.
        Subscription subscription = mModel.getMonthDataAuthority(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("response", response + "");
                        // A null reply is dropped; the view is called only with a non-null
                        // response.
                        if (response != null){
                            mView.showGetAuthorityResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getRankList(String authToken, String type, String typeInteger,int storeId,int departmentId,int citySiteId,String date) {
        mToken = authToken;
        mType = type;
        mTypeInteger = typeInteger;
        mDate = date;
        mStoreId = storeId;
        mDepartmentId = departmentId ;
        mCitySiteId = citySiteId;
        // Each new query restarts paging at page 1, whatever page loadMoreList had reached.
        mPageNo = 1;
        loadRankList();
    }

    @Override
    public void loadMoreList() {
        // Must follow getRankList, since getRequestMap calls equals on the saved mType.
        mPageNo+=1;
        loadRankList();
    }

    private void loadRankList(){
        Subscription subscription = mModel.getMonthDataRankList(getRequestMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage() );
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("response", response + "");
                        if (response != null){
                            mView.showGetRankListResultView(response);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * For example, getRankList with type "department_store_rank_list", typeInteger "2",
     * departmentId 7 and citySiteId 0 gives type "2", date, AuthToken, page_no 1, page_size 10 and
     * district_id 7, with no store_id and no site_id. store_id is added only for
     * "store_agent_rank_list".
     */
    private Map<String, Object> getRequestMap() {
        Map<String,Object> map = new HashMap<>();
        map.put("type",mTypeInteger);
        map.put("date",mDate);
        map.put("AuthToken",mToken);
        map.put("page_no",mPageNo);
        map.put("page_size",mPageSize);
        if (mType.equals("store_agent_rank_list")){
            map.put("store_id",mStoreId);
        }
        if (mType.equals("department_agent_rank_list") || mType.equals("department_store_rank_list")){
            map.put("district_id",mDepartmentId);
        }
        if (mCitySiteId != 0){
            map.put("site_id",mCitySiteId);
        }
        return map;
    }

    @Override
    public void getAgentGroupSite() {
        // Uses the token stored through UserInfoUtils and the HomeModel singleton rather than the
        // token saved by getRankList, so it can run before any rank query.
        Subscription subscription = HomeModel.getInstance().getAgentGroupSite(UserInfoUtils.getUserToken(AppApplication.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtils.e("success", response + "");
                        mView.showGetAgentGroupSite(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {

    }

}
