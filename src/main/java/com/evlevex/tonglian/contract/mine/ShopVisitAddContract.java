/*
 * Declares a visit report screen that checks a phone's registration state and submits the report
 * map with a list of image URL strings. Both results arrive as the plain Response type.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public interface ShopVisitAddContract {

    interface Presenter extends BasePresenter {

        void checkPhoneRegisterState(String phone, String token);

        /**
         * 申请报备
         *
         * @param params
         */
        void applyShopVisitAdd(Map<String, Object> params, ArrayList<String> imgUrls);

    }

    interface View extends BaseView {

        void showPhoneStateResultView(Response response);

        void showShopVisitAddResultView(Response response);

    }
}
