/*
 * Loads a paged client list for a store. getStoreNewClient saves the filter and restarts at page
 * 1, and loadMoreClientList advances one page; both go through getStoreNewClientListFromServer,
 * which builds the request from the stored fields at call time. When the first page is short, or a
 * page comes back empty while more pages remain, the presenter fetches the next page on its own. A
 * failed load-more request undoes its page increment, so the same page is requested again next
 * time.
 */
package com.evlevex.tonglian.presenter.mine;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.StoreNewClientContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StoreNewClientPresenter implements StoreNewClientContract.Presenter {

    private CompositeSubscription mSubscriptions;

    private StoreNewClientContract.View mView;

    private MineModel mModel;

    /**
     * Rows requested per page. The same value is the threshold compared with the first page's
     * row count.
     */
    private int mPageSize = 10;

    private String mToken;

    /**
     * Current page number, starting at 1. It is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int mPage;

    private int mSiteId;

    private int mUserState = 0;

    private int mClientType = 0;

    private int mAppRequestSourceType = 3;

    public StoreNewClientPresenter(StoreNewClientContract.View view) {
        mView = view;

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
    public void getStoreNewClient(String token, int siteId, int userStatus, int entrustType, int appRequestSourceType) {
        mPage = 1;
        mToken = token;
        mSiteId = siteId;
        mUserState = userStatus;
        mClientType = entrustType;
        mAppRequestSourceType  = appRequestSourceType;

        getStoreNewClientListFromServer();

    }

    private void getStoreNewClientListFromServer() {
        // The page is captured now because mPage may change before the reply arrives. The request
        // map built next reads the same mPage value.
        final int pageNo = mPage;
        Subscription subscription = ClientModel.getInstance().getTotalClientList(getRequestMapByFilter()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        // Rolls back only when this was a load-more request and no later request
                        // has moved mPage on. For example, if page 3 fails while mPage is still 3,
                        // mPage returns to 2 and the next load-more asks for page 3 again. Page 1
                        // is never rolled back.
                        if (pageNo > 1 && mPage == pageNo) {
                            mPage--;
                        }
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode().equals("200")) {
                            // Empty data arrives as the text [], which is reported as an empty
                            // list with -1 as the examine_vip argument and no more pages.
                            if (!response.getData().toString().equals("[]")) {
                                TotalClientBean totalClientBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),new TypeToken<TotalClientBean>() {});
                                // More pages remain while the total page count exceeds the current
                                // page. For example, a total of 5 at page 2 means pages 3 to 5 are
                                // still to come.
                                if(totalClientBean.getTotal_page()>mPage){
                                    if(totalClientBean.getUser_date()!=null&&totalClientBean.getUser_date().size()>0){
                                        //服务器有更多数据，需要加载更多显示出来
                                        mView.showTotalClientListView(totalClientBean.getUser_date(),totalClientBean.getExamine_vip(),true);
                                        if(mPage==1){
                                            //如果客户长度不足以显示出进度条则自动加载
                                            if(totalClientBean.getUser_date().size()<mPageSize){
                                                // Example: page 1 returns 6 rows against a page size
                                                // of 10, too few to fill the list, so page 2 is
                                                // fetched at once without waiting for the user.
                                                loadMoreClientList();
                                            }
                                        }
                                    }else{
                                        // A page with no rows while pages remain is skipped
                                        // without updating the view, and the next page is
                                        // requested straight away.
                                        loadMoreClientList();
                                    }
                                }else{
                                    //服务器已经没有数据，客户显示不出进度条
                                    mView.showTotalClientListView(totalClientBean.getUser_date(),totalClientBean.getExamine_vip(),false);
                                }
                            } else {
                                mView.showTotalClientListView(new ArrayList<>(),-1,false);
                            }
                        } else {
                            if (pageNo > 1 && mPage == pageNo) {
                                mPage--;
                            }
                            mView.showGetTotalClientErrorView(response.getMsg());
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void loadMoreClientList() {
        mPage ++;
        getStoreNewClientListFromServer();
    }

    private Map<String, Object> getRequestMapByFilter() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("user_status", mUserState);
        requestMap.put("app_request_source_type", mAppRequestSourceType);
        requestMap.put("site_id", mSiteId);
        requestMap.put("entrust_type", mClientType);
        requestMap.put("pageNo", mPage);
        requestMap.put("pageSize", mPageSize);
        // The token is read from the stored user info each time the map is built. The copy made
        // below for logging drops it.
        requestMap.put("AuthToken",UserInfoUtils.getUserToken(AppApplication.getInstance()));
        //日志中不输出登录令牌
        Map<String, Object> logMap = new HashMap<>(requestMap);
        logMap.remove("AuthToken");
        LogUtils.e("requestMap",logMap+"");
        return requestMap;
    }

}
