/*
 * Drives a brand catalogue screen: it keeps filter values (industry codes, grade, area, price
 * range, shop type) and a search key, turns them into a paged request map, and loads brand lists
 * through the MineModel singleton. updateFilter only stores values, while getBrandListByFilter,
 * searchBrandList and loadMore each rebuild the map from all stored fields, so the filters and the
 * search key apply together until they are replaced. getIndustryData fetches industry data and
 * caches it in SharedPreferences, and getIndustryList parses a stored JSON list through
 * UserInfoUtils. Requests run on io, report on the main thread and are tracked for unSubscribe.
 */
package com.evlevex.tonglian.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrandStoreHouseContract;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BrandStoreHousePresenter implements BrandStoreHouseContract.Presenter {

    private BrandStoreHouseContract.View mView;

    private CompositeSubscription mSubscriptions;

    private MineModel mModel;

    private String mPriceStart;
    private String mPriceEnd;
    private String mToken;
    private String mManageType;
    private String mSearchKey;

    /**
     * Industry codes, where 0 means unset and the code is left out of the request. The third level
     * is a string and is skipped when empty.
     */
    private int mIndustry1;
    private int mIndustry2;
    private String mIndustry3;
    /**
     * Grade and area selector indexes, where 0 and -1 both mean no filter. getRequestMapByFilter
     * maps the other values.
     */
    private int mLevel;
    private int mArea;
    private int mPageNo = 1;
    /**
     * Ten rows per page, with pageNo starting at 1.
     */
    private int mPageSize = 10;
    /**
     * Label that picks which field the search key is sent as. It is compared with equals, so it
     * must be set whenever mSearchKey is non-empty, and searchBrandList sets both together.
     */
    private String mSearchType;

    public BrandStoreHousePresenter(BrandStoreHouseContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public List<BrandIndustrySearchBean> getIndustryList(Context context) {
        // Parses whatever JSON UserInfoUtils holds for the brand filter. The anonymous TypeToken
        // subclass keeps the generic element type so Gson can build a typed list.
        return GsonUtils.fromJson(UserInfoUtils.getBrandFilter(context), new TypeToken<List<BrandIndustrySearchBean>>() {
        });
    }

    @Override
    public void updateFilter(int industry1, int industry2, String industry3, int level, int area, String priceStart, String priceEnd, String manageType, String token) {
        // Only stores values, and no request is made until getBrandListByFilter is called. The
        // token given here replaces any token that searchBrandList stored earlier.
        this.mIndustry1 = industry1;
        this.mIndustry2 = industry2;
        this.mIndustry3 = industry3;
        this.mLevel = level;
        this.mArea = area;
        this.mPriceStart = priceStart;
        this.mPriceEnd = priceEnd;
        this.mManageType = manageType;
        this.mToken = token;
    }

    @Override
    public void getBrandListByFilter() {
        // Restarts at page 1, and any stored search key is still applied.
        mPageNo = 1;
        loadBrandList();
    }

    @Override
    public void loadMore() {
        // Advances the page and reloads with whatever filter and search state was stored last.
        mPageNo = mPageNo + 1;
        loadBrandList();
    }

    private Map<String, Object> getRequestMapByFilter() {
        Map<String, Object> requestMap = new HashMap<>();
        if (mIndustry1 != 0) requestMap.put("code_1", mIndustry1);
        if (mIndustry2 != 0) requestMap.put("code_2", mIndustry2);
        if (!StringUtils.isEmpty(mIndustry3)) requestMap.put("code_3", mIndustry3);
        // Grade indexes 1, 2 and 3 each map to one fixed text label for brand_grade, and any other
        // value adds nothing.
        if (mLevel != -1 && mLevel != 0) {
            if (mLevel == 1) {

                requestMap.put("brand_grade", "高端");
            } else if (mLevel == 2) {

                requestMap.put("brand_grade", "中高端");
            } else if (mLevel == 3) {

                requestMap.put("brand_grade", "大众化");
            }
        }
        // Each area index maps to a range sent as strings. For example, 2 gives area_start "50"
        // and area_end "100", and 6 sends area_start "800" with no area_end. Values outside 1 to 6
        // add nothing.
        if (mArea != -1 && mArea != 0) {
            if (mArea == 1) {

                requestMap.put("area_start", String.valueOf(0));
                requestMap.put("area_end", String.valueOf(50));
            } else if (mArea == 2) {

                requestMap.put("area_start", String.valueOf(50));
                requestMap.put("area_end", String.valueOf(100));
            } else if (mArea == 3) {
                requestMap.put("area_start", String.valueOf(100));
                requestMap.put("area_end", String.valueOf(200));
            } else if (mArea == 4) {
                requestMap.put("area_start", String.valueOf(200));
                requestMap.put("area_end", String.valueOf(350));
            } else if (mArea == 5) {
                requestMap.put("area_start", String.valueOf(350));
                requestMap.put("area_end", String.valueOf(800));
            } else if (mArea == 6) {
                requestMap.put("area_start", String.valueOf(800));
            }
        }
        if (!StringUtils.isEmpty(mManageType)) requestMap.put("set_up_shop_type", mManageType);
        // The search key goes into one of brand_name, user_phone or brand_id according to the type
        // label, and a label that matches none of them sends no search field.
        if (!StringUtils.isEmpty(mSearchKey)) {
            if (mSearchType.equals("品牌名称")) {
                requestMap.put("brand_name", mSearchKey);
            } else if (mSearchType.equals("客户电话")) {
                requestMap.put("user_phone", mSearchKey);
            } else if (mSearchType.equals("品牌编号")) {
                requestMap.put("brand_id", mSearchKey);
            }
        }
        // A price range is only sent when both ends are non-empty, so a single bound is dropped.
        if (!StringUtils.isEmpty(mPriceStart) && !StringUtils.isEmpty(mPriceEnd)) {
            requestMap.put("consume_start", mPriceStart);
            requestMap.put("consume_end", mPriceEnd);
        }
        // Paging and token are always included, even when the token is null.
        requestMap.put("pageNo", mPageNo);
        requestMap.put("pageSize", mPageSize);
        requestMap.put("AuthToken", mToken);

        LogUtils.e("requestMap", "" + requestMap);
        return requestMap;
    }

    private void loadBrandList() {
        // Every list load, first page or later, goes to showBrandListResultView.
        Subscription subscription = mModel.loadBrandList(getRequestMapByFilter())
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
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("success", "" + baseResponse);
                        mView.showBrandListResultView(baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getIndustryData() {
        Subscription subscription = mModel.getIndustryData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse baseResponse) {
                        LogUtils.e("brandIndustryResponse--call", "" + baseResponse);
                        // Only a "200" code replaces the cache. The old brand filter is cleared
                        // first, then the data field is turned back into JSON and saved with
                        // apply, which writes asynchronously.
                        if (baseResponse.getCode().equals("200")) {
                            UserInfoUtils.clearBrandFilter(AppApplication.getInstance());
                            SharedPreferences mShareInfo = AppApplication.getInstance().getSharedPreferences("brand_industry_info", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = mShareInfo.edit();
                            mEditor.putString("rand_filter", new Gson().toJson(baseResponse.getData()));
                            mEditor.apply();
                        }
                    }
                })
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here, and the view is not told.
                        LogUtils.e("brandIndustryResponse-error", NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        LogUtils.e("brandIndustryResponse--doOnNext", "" + baseResponse);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void searchBrandList(String searchKey, String searchType, String token) {
        // Stores the search state and reloads page 1, and the filter values from updateFilter stay
        // in the request.
        this.mSearchKey = searchKey;
        this.mToken = token;
        this.mSearchType = searchType;
        mPageNo = 1;
        loadBrandList();
    }

    @Override
    public void subscribe() {
    }
}
