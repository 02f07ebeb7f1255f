/*
 * Declares the brand warehouse requests: industry data, keyword search, filtered listing and
 * paging. Brand list results come back through a single View callback.
 */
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
         * The only method here with a return value; it needs an Android Context and returns the
         * industry list directly rather than through the View.
         */
        List<BrandIndustrySearchBean> getIndustryList(Context context);

        void searchBrandList(String searchKey,String searchType,String token);

        /**
         * Takes no arguments, so its filter values have to come from presenter state, such as what
         * updateFilter received.
         */
        void getBrandListByFilter();

        void updateFilter(int industry1, int industry2, String industry3, int level, int area, String priceStart, String priceEnd, String manageType, String token);

        void loadMore();
    }
}
