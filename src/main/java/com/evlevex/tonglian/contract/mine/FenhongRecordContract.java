package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 分红记录
 */
public interface FenhongRecordContract {
    interface View extends BaseView{

        /**
         * The key comes back with the list result.
         */
        void showListResultView(BaseResponse response,String key);

        void showCityResultView(BaseResponse response );

    }

    interface Presenter extends BasePresenter{
        void getFenhongRecordList(String name,String city,String type,String starway);


        /**
         * The token parameter here is named tokenString, and cityPickerPair is passed as a single
         * String.
         */
        void searchFenhongRecordList(String userId,String status,String tokenString,String cityPickerPair);

        /**
         * The int status goes with the city for the site list request.
         */
        void getCitySiteList(String city,int status);

        void loadMore();

    }
}
