package com.evlevex.tonglian.contract.mine;

import android.content.Context;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

/**
 * 品牌仓库
 */
public interface BrandStoreHouseContract {
    interface View extends BaseView{

        void showBrandListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{

        void getIndustryData();

        /**
         * This is the only method here that returns data directly, and unlike the request methods
         * it needs a Context.
         */
        List<BrandIndustrySearchBean> getIndustryList(Context context);

        void searchBrandList(String name,String city,String industry);

        /**
         * Takes no arguments, so the filter it applies comes from presenter state such as the
         * values set by updateFilter.
         */
        void getBrandListByFilter();

        void updateFilter(int sortBy, int sortType, String industry, int areaWhole, int areaStart, String currentCity, String currentDistrict, String currentStreet, String propertyKeyWord);

        void loadMore();
    }
}
