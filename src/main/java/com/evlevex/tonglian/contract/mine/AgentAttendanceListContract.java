package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AgentAttendanceListContract {
    interface View extends BaseView {

        void showGetAgentListResultView(BaseResponse response);

        void showGetAgentGroupSite(BaseResponse response);

        void showGetClockUserNumResultView(BaseResponse response);

        void showGetStoreAgentsResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void getOAViewPermissions(String userId, int type, String date);

        void getAgentGroupSite(String userId, int status);

        /**
         * checkType is an int here, but getStoreAgents takes its check state as a String. Dates
         * are Strings in both.
         */
        void getClockUserNum(String locationId, int checkType, String date);

        void getCitySite(String cityId);

        void getStoreAgents(String locationId, String checkState, String date);
    }
}
