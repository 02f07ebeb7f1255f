/*
 * Pairs the callbacks the activity implements with the requests the presenter serves. The
 * presenter sends the loaded agents to showResult, reports failures through showError, and reports
 * each finished request through its own success callback.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import com.evlevex.tonglian.model.entity.ShiftDutyAgent;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ShiftDutyDetailContract {

    interface View extends BaseView {

        void showResult(List<ShiftDutyAgent> agentList);

        void showError(String msg);

        void transferToStoreSuccess();

        void transferToOtherCitySuccess();

        void setMainAccountSuccess();
    }

    interface Presenter extends BasePresenter {

        void requestData();

        /**
         * A fromAgent of 0 means no main account is known; the phone then identifies the user.
         */
        void transferAgent(int fromAgent, int toAgent, String phone);

        void transferCity(int agentId, int districtId, int storeId, String time);

        void transferAgentUser(int agentId, int siteId, int districtId, int storeId);
    }
}
