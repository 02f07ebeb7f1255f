/*
 * Builds a paged client-list query from saved filter choices and sends each page of results to the
 * view. The view stores its choices with updateFilter, then calls getTotalClientListByFilter to
 * start again at page 1 or loadMoreClientList to move to the next page. Both paths run
 * loadTotalClientList, which turns the fields into a request map, sends the request on an IO
 * thread and handles the reply on the main thread. The page number is shared state: a failed
 * request rolls it back, and the reply handler can ask for further pages by itself.
 * getClientFilter saves the server's filter options to shared preferences, and the four list
 * getters parse the cached filter string from UserInfoUtils.
 */
package com.evlevex.tonglian.presenter.client.clientnew;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.TotalClientContract;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.HomeModel;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientFilter;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TotalClientPresenter implements TotalClientContract.Presenter {
    /**
     * Page number sent with the next request, starting at 1. It is reset, incremented and rolled
     * back by the methods below.
     */
    private int mPageNo = 1;
    /**
     * Sent as pageSize with every request.
     */
    private int mPageSize = 20;

    private TotalClientContract.View mView;
    private Context mContext;
    private ClientModel mModel;
    /**
     * Holds every request this presenter starts, so unSubscribe can cancel them all at once;
     * clear() keeps the composite usable for later requests.
     */
    private CompositeSubscription mSubscriptions;

    private String mSelectType;
    private int mIndustry1; //意向行业一级
    private int mIndustry2; //意向行业二级
    private String mIndustry3; //意向行业三级
    private String mAcreage; //面积等级
    private String mRent; //预算等级
    private long mSelectSTime;
    private long mSelectETime;
    private int mUserState; //客户状态
    private int mIsRegisterC; //审核状态
    /**
     * Value 2 means no is_vip parameter is sent, so the default applies no VIP filter until
     * updateFilter sets another value.
     */
    private int mIsVip = 2; // 是否是vip
    /**
     * Value -1 means no is_join parameter is sent.
     */
    private int mIsJoin = -1; //是否加入黑名单
    private int mAppRequestSourceType;  //0时不传
    private String mStartRent;
    private String mEndRent;
    private String mStartArea;
    private String mEndArea;
    private int mClientType; //客源类型

    public TotalClientPresenter(TotalClientContract.View view,Context context) {
        this.mView = view;
        this.mContext = context;
        this.mModel = ClientModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels pending requests so that their callbacks no longer reach the view.
        mSubscriptions.clear();
    }

    /**
     * 根据筛选项，获取客户列表
     */
    @Override
    public void getTotalClientListByFilter() {
        // A new filter always starts a fresh list, so the page number is set back to 1 before
        // loading.
        mPageNo = 1;
        loadTotalClientList();
    }

    /**
     * @param industry1 所属一级行业
     * @param industry2 所属二级行业
     * @param industry3 所属三级行业
     * @param acreage 面积
     * @param jige 租金
     * @param selectStartTime 录入时间起始时间戳
     * @param selectEndTime 录入时间末尾时间戳
     * @param userState 客户状态
     * @param isRegisterC 审核状态
     * @param isVip vip
     * @param isJoin 是否加入黑名单
     * @param clientType 客源类型
     * @param appType 请求来源类型
     * @param startRent 租金起始值
     * @param endRent 租金末尾值
     * @param startArea 面积起始值
     * @param endArea 面积末尾值
     */
    @Override
    public void updateFilter(int industry1
            , int industry2, String industry3, AcreageFilter acreage
            , RentFilter jige,  long selectStartTime, long selectEndTime, int userState, int isRegisterC, int isVip, int isJoin, int clientType,int appType, String startRent, String endRent, String startArea, String endArea) {

        //保存新的筛选状态
        this.mIndustry1 = industry1;
        this.mIndustry2 = industry2;
        this.mIndustry3 = industry3;
        this.mSelectSTime = selectStartTime;
        this.mSelectETime = selectEndTime;
        this.mUserState = userState;
        this.mIsRegisterC = isRegisterC;
        // A null range object becomes an empty string, which getRequestMapByFilter treats as no
        // preset range. updateFilter only stores values; nothing is sent until a load method is
        // called.
        if (acreage != null) {
            this.mAcreage = acreage.getId();
        } else {
            this.mAcreage = "";
        }
        if (jige != null) {
            this.mRent = jige.getId();
        } else {
            this.mRent = "";
        }
        this.mAppRequestSourceType = appType;
        this.mIsVip = isVip;
        this.mStartRent = startRent;
        this.mEndRent = endRent;
        this.mStartArea = startArea;
        this.mEndArea = endArea;
        this.mClientType = clientType;
        this.mIsJoin = isJoin;
    }

    /**
     * 加载更多客户列表
     */
    @Override
    public void loadMoreClientList() {
        // The page number is advanced before the request. If the request fails, the callbacks step
        // it back, so the next call tries the same page again.
        mPageNo++;
        loadTotalClientList();
    }

    /**
     * @return 将筛选项参数做成map，后续添加到请求中。
     */
    private Map<String, Object> getRequestMapByFilter() {
        // The map is rebuilt from the fields on each request, so a changed filter or page takes
        // effect on the next load. Zero or empty values for industry and time are left out.
        Map<String, Object> requestMap = new HashMap<>();
        // user_status is always sent, even when it is 0.
        requestMap.put("user_status", mUserState);

        //意向行业
        if (mIndustry1 != 0) {
            requestMap.put("code_1", mIndustry1);
        }
        if (mIndustry2 != 0) {
            requestMap.put("code_2", mIndustry2);
        }
        if (!StringUtils.isEmpty(mIndustry3)) {
            requestMap.put("code_3", mIndustry3);
        }


        //起始时间
        if (mSelectSTime != 0) {
            requestMap.put("start_time", mSelectSTime);
        }
        //结束时间
        if (mSelectETime != 0) {
            requestMap.put("end_time", mSelectETime);
        }

        //租金
        if (!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent)) {
            // An explicit start and end rent are used only when both are non-empty. If either one
            // is missing, the preset id in mRent is used instead.
            requestMap.put("money_start", mStartRent);
            requestMap.put("money_end", mEndRent);
        } else {
            // Preset rent ids: empty or "-1" adds no rent filter, and an id other than "0", "1" or
            // "2" also adds nothing. Example: mRent "1" with mStartRent empty gives money_start
            // "10000" and money_end "30000"; id "0" sets only a lower bound.
            if (mRent != null && !StringUtils.isEmpty(mRent) && !mRent.equals("-1")) {
                if (mRent.equals("0")) {
                    //30000以上
                    requestMap.put("money_start", "30000");
                } else if (mRent.equals("1")) {
                    //10000-30000
                    requestMap.put("money_start", "10000");
                    requestMap.put("money_end", "30000");
                } else if (mRent.equals("2")) {
                    //0-10000
                    requestMap.put("money_start", "0");
                    requestMap.put("money_end", "10000");
                }
            }
        }
        //面积
        if (!StringUtils.isEmpty(mStartArea) && !StringUtils.isEmpty(mEndArea)) {
            requestMap.put("area_start", mStartArea);
            requestMap.put("area_end", mEndArea);
        } else {
            // Area uses the same scheme with ids "0" to "5". Example: mAcreage "3" gives
            // area_start "100" and area_end "300", while "5" leaves the upper bound open.
            if (mAcreage != null && !StringUtils.isEmpty(mAcreage) && !mAcreage.equals("-1")) {
                if (mAcreage.equals("0")) {
                    //0-30
                    requestMap.put("area_start", "0");
                    requestMap.put("area_end", "30");
                } else if (mAcreage.equals("1")) {
                    //30-60
                    requestMap.put("area_start", "30");
                    requestMap.put("area_end", "60");
                } else if (mAcreage.equals("2")) {
                    //60-100
                    requestMap.put("area_start", "60");
                    requestMap.put("area_end", "100");
                } else if (mAcreage.equals("3")) {
                    //100-300
                    requestMap.put("area_start", "100");
                    requestMap.put("area_end", "300");
                } else if (mAcreage.equals("4")) {
                    //300-500
                    requestMap.put("area_start", "300");
                    requestMap.put("area_end", "500");
                } else if (mAcreage.equals("5")) {
                    //500+
                    requestMap.put("area_start", "500");
                }
            }
        }

        //分页
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", mPageSize);

        if (mIsRegisterC != 1) {  //为1时不传审核状态
            requestMap.put("status", mIsRegisterC);
        }
        //vip
        if (mIsVip != 2) {  //2全部，不传
            requestMap.put("is_vip", mIsVip);
        }
        //是否加入黑名单
        if (mIsJoin != -1) { //-1全部，不传
            requestMap.put("is_join",mIsJoin);
        }
        // A source type of 0 is left out of the request.
        if (mAppRequestSourceType != 0) {
            requestMap.put("app_request_source_type", mAppRequestSourceType);
        }
        //站点id
        if (UserInfoUtils.getCacheCity(AppApplication.getInstance()) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(AppApplication.getInstance()))) {
            // The cached city's site id is used when a cached city string exists; otherwise the
            // user's own site id is used.
            requestMap.put("site_id", UserInfoUtils.getCacheCitySiteId(AppApplication.getInstance()));
        } else {
            requestMap.put("site_id", UserInfoUtils.getSiteId(AppApplication.getInstance()));
        }

        //客源类型
        requestMap.put("entrust_type", mClientType);

        //令牌不写入日志
        LogUtils.e("requestMap", requestMap + "");
        requestMap.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));

        return requestMap;
    }

    private void loadTotalClientList() {
        // Records which page this request is for. The callbacks roll mPageNo back only if it still
        // equals this value. Example: page 3 fails while mPageNo is still 3, so it drops to 2; if
        // another load has already moved it to 4, it stays at 4.
        final int pageNo = mPageNo;
        Subscription subscription = mModel.getTotalClientList(getRequestMapByFilter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        if (mPageNo == pageNo) {
                            mPageNo--;
                        }
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        LogUtils.e("success", response + "");
                        // Only code "200" counts as success. Any other code rolls the page back
                        // and shows the server's message.
                        if (response.getCode().equals("200")) {
                            // Data that prints as "[]" is shown as an empty list, with -1 for the
                            // VIP value and no further pages.
                            if (response.getData().toString().equals("[]")) {
                                mView.showTotalClientListView(new ArrayList<>(), -1, false);
                            } else {
                                // The response data is typed as Object, so it is turned back into
                                // JSON and parsed into TotalClientBean.
                                TotalClientBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<TotalClientBean>() {
                                });
                                // When this page is the last one reported by total_page, the list
                                // is shown as having no more pages.
                                if (mPageNo >= bean.getTotal_page()) {
                                    mView.showTotalClientListView(bean.getUser_date(), bean.getExamine_vip(), false);
                                } else {
                                    if (bean.getUser_date() != null && bean.getUser_date().size() > 0) {
                                        mView.showTotalClientListView(bean.getUser_date(), bean.getExamine_vip(), true);
                                        // A first page with fewer than 10 rows loads the next page
                                        // at once. Example: page 1 of 3 returns 6 rows, so the 6
                                        // rows are shown and then page 2 is requested.
                                        if (mPageNo == 1 && bean.getUser_date().size() < 10) {
                                            loadMoreClientList();
                                        }
                                    } else {
                                        // An empty page that is not the last is skipped by loading
                                        // the next one without updating the view. The chain stops
                                        // once mPageNo reaches total_page.
                                        loadMoreClientList();
                                    }
                                }
                            }
                        } else {
                            if (mPageNo == pageNo) {
                                mPageNo--;
                            }
                            mView.showGetTotalClientErrorView(response.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public ArrayList<String> getTypeList(Context context) {
        String clientFilter = UserInfoUtils.getClientFilter(context);
        // If the cached string is null or not valid JSON, the exception is caught and null is
        // returned, so callers must handle a null list.
        try {
            ClientFilter bean = new Gson().fromJson(clientFilter, ClientFilter.class);
            return bean.getYetai();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<BrandIndustrySearchBean> getIndustryList(Context context) {
        String clientFilter = UserInfoUtils.getClientFilter(context);
        try {
            // Reads the industry options from the same cached object, with the same null result on
            // failure.
            ClientFilter bean = new Gson().fromJson(clientFilter, ClientFilter.class);
            return bean.getIndustry();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ArrayList<AcreageFilter> getAcreageList(Context context) {
        String clientFilter = UserInfoUtils.getClientFilter(context);
        try {
            // Area options parsed the same way; this returns null on failure.
            ClientFilter bean = new Gson().fromJson(clientFilter, ClientFilter.class);
            return bean.getAcreage();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ArrayList<RentFilter> getRentList(Context context) {
        String clientFilter = UserInfoUtils.getClientFilter(context);
        try {
            // Rent options come from the money field of the cached object, or null on failure.
            ClientFilter bean = new Gson().fromJson(clientFilter, ClientFilter.class);
            return bean.getMoney();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void getClientFilter() {
        Subscription subscription = HomeModel.getInstance().getClientSearchFilter(UserInfoUtils.getUserToken(mContext))
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse<ClientFilter>>() {
                    @Override
                    public void call(BaseResponse<ClientFilter> response) {
                        LogUtils.e("clientFilterResponseT--doOnNext", response + "");
                        if (response.getCode().equals("200")) {
                            SharedPreferences sp = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            // The filter object is stored as JSON under key "client_filter" in the
                            // "user_info" preferences; apply() writes in the background.
                            editor.putString("client_filter", new Gson().toJson(response.getData())); //保存client_filter
                            editor.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse<ClientFilter>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view is not told and the cached filter is
                        // unchanged.
                        LogUtils.e("projectFilterResponseT--Call", e + "");
                    }

                    @Override
                    public void onNext(BaseResponse<ClientFilter> response) {
                        LogUtils.e("clientFilterResponseT--Call", response + "");
                    }
                });
        mSubscriptions.add(subscription);
    }
}
