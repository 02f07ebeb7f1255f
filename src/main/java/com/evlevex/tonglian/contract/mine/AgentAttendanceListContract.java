/*
 * Pairs a presenter for an agent attendance screen, with requests for view permissions, group
 * sites, city sites, clock-in counts and store agents, with a view that declares four BaseResponse
 * callbacks.
 */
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

        /**
         * agentId is a String and siteId an int, the same shapes as the phone and site id in
         * getAgentGroupSite, so the two are easy to mix up.
         */
        void getOAViewPermissions(String agentId, int siteId, String token);

        void getAgentGroupSite(String agentPhone, int siteId);

        /**
         * storeId is an int here, but getStoreAgents takes its store id as a String. Dates are
         * Strings in both.
         */
        void getClockUserNum(String date, int storeId, String token);

        void getCitySite(String token);

        void getStoreAgents(String storeId, String token, String date);
    }
}
