/*
 * Pairs the transfer dialog's view callbacks with the presenter's three list requests. The view
 * asks for a list, and the presenter answers through a show...Result method or through showError.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.transfer;

import com.evlevex.tonglian.model.entity.ShiftDutyBranchBean;
import com.evlevex.tonglian.model.entity.ShiftDutyStoreBean;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface TransferContract {
    interface View extends BaseView {

        void showCityResult(List<CityBean> cities);

        void showBranchResult(List<ShiftDutyBranchBean> branches);

        void showStoreResult(List<ShiftDutyStoreBean> stores);

        void showError(String message);
    }

    interface Presenter extends BasePresenter {
        void requestCity();

        /**
         * Takes a site id: a city id in CITY mode, or the extra site id in STORE mode.
         */
        void requestBranch(int siteId);

        /**
         * Takes the id of the chosen branch as the district.
         */
        void requestStore(int districtId);
    }
}
