/*
 * Pairs the payment-voucher screen with its presenter: the presenter's requestCity fetches cities,
 * and the view receives them through showCityResult.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface PayVoucherContract {

    interface View extends BaseView {

        void showCityResult(List<CityBean> data);
    }

    interface Presenter extends BasePresenter {

        void requestCity();
    }
}
