/*
 * Declares one request, getCityList, which takes no token or other argument, and one View callback
 * that receives the city list as an untyped BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ShopLocationSearchContract {

    interface Presenter extends BasePresenter {

        //  获取城市列表
        void getCityList();

    }

    interface View extends BaseView {

        //   获取城市列表
        void showGetCityListResultView(BaseResponse responseT);

    }
}
