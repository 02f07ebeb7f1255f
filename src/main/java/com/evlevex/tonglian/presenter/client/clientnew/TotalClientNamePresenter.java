/*
 * Searches clients by one chosen field and passes the results to the view with a refresh flag.
 * getTotalSearchList stores the search settings and loads page 1; loadMoreClientList reuses them,
 * advances mPage and clears the refresh flag. loadTotalClientList builds its request with
 * getRequestMapByFilter, which turns the stored fields into the keys sent to the server. Both
 * public methods share the stored fields, so loadMoreClientList expects getTotalSearchList to have
 * run first.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.TotalClientNameContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TotalClientNamePresenter implements TotalClientNameContract.Presenter{

    private TotalClientNameContract.View mView;
    private Context mContext;
    private CompositeSubscription mSubscriptions;
    private ClientModel mModel;
    private String mSearchType;
    private String mKeyword;
    private int mPage = 1;
    private int mPageSize = 20;
    /**
     * Passed to the view unchanged; set from the caller on a new search and always false for a
     * load-more request.
     */
    private boolean mIsRefresh;
    /**
     * Sent as app_request_source_type in every request.
     */
    private int mAppRequestSourceType = 0;
    /**
     * Compared with equals in getRequestMapByFilter, so it must be set before the first load.
     */
    private String mSearchFrom;
    private String mFragmentType;

    public TotalClientNamePresenter(TotalClientNameContract.View view, Context context){
        mView = view;
        mContext = context;
        mModel = ClientModel.getInstance();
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
    public void getTotalSearchList(String type, String word, int appRequestSourceType, boolean isRefresh, String searchFrom, String fragmentType) {
        mSearchType = type;
        mKeyword = word;
        mIsRefresh = isRefresh;
        mAppRequestSourceType = appRequestSourceType;
        mSearchFrom = searchFrom;
        mFragmentType = fragmentType;
        mPage = 1;
        loadTotalClientList();
    }

    @Override
    public void loadMoreClientList() {
        mPage++;
        mIsRefresh = false;
        loadTotalClientList();
    }

    //搜索
    private void loadTotalClientList() {
        LogUtils.e("cToken+type", "----" + mSearchType);
        Subscription subscription = mModel.getTotalClientList(getRequestMapByFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", "" + NetErrorUtils.handleThrowable(e));
                        mView.showNetErrorView("" + NetErrorUtils.handleThrowable(e));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        //请求成功
                        LogUtils.e("success", "" + baseResponse);
                        if (baseResponse.getCode().equals("200")) {
                            // The data's string form is "[]" when the server returns an empty
                            // array; that case is not parsed and the view gets an empty list with
                            // -1 in place of the vip value.
                            if (!baseResponse.getData().toString().equals("[]")) {
                                TotalClientBean bean = new Gson().fromJson(new Gson().toJson(baseResponse.getData()), TotalClientBean.class);
                                // The third argument is false in both branches.
                                mView.showTotalNameSearchListView(bean.getUser_date(), bean.getExamine_vip(), false, mIsRefresh);
                            } else {
                                mView.showTotalNameSearchListView(new ArrayList<>(), -1, false, mIsRefresh);
                            }
                        } else {
                            mView.showGetTotalNameSearchErrorView(baseResponse.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private Map<String,Object> getRequestMapByFilter(){
        Map<String,Object> map = new HashMap<>();
        map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        // Exactly one keyword key is sent, chosen by the search type; an unrecognised type adds no
        // keyword, leaving only the site and source filters.
        if (mSearchType.equals("客户姓名")){
            map.put("user_name", mKeyword);
        }else if (mSearchType.equals("客户电话")){
            map.put("user_phone", mKeyword);
        }else if (mSearchType.equals("客户编号")){
            map.put("id", mKeyword);
        }else if (mSearchType.equals("客户昵称")){
            map.put("user_nick", mKeyword);
        }else if (mSearchType.equals("具体业态")){
            map.put("concrete_industry", mKeyword);
        }

        // A non-empty cached city takes precedence, sending its site id; otherwise the user's own
        // site id is sent.
        if (UserInfoUtils.getCacheCity(AppApplication.getInstance()) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(AppApplication.getInstance()))){
            map.put("site_id", UserInfoUtils.getCacheCitySiteId(AppApplication.getInstance()));
        }else{
            map.put("site_id", UserInfoUtils.getSiteId(AppApplication.getInstance()));
        }
        map.put("app_request_source_type",mAppRequestSourceType);
        // Every search except one coming from "from_total_add" is narrowed by the fragment type as
        // entrust_type.
        if (!mSearchFrom.equals("from_total_add")){
            map.put("entrust_type", mFragmentType);
        }
        // 日志中不输出登录凭证
        Map<String,Object> logMap = new HashMap<>(map);
        logMap.remove("AuthToken");
        LogUtils.e("requestMap",""+logMap);
        return map;
    }
}
