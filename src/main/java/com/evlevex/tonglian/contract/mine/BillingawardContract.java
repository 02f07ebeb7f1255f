/*
 * Pairs a presenter that loads a billing award list from a parameter map, pages it, loads city
 * sites and revokes or passes entries with a view that has list, city and revoke-or-pass
 * callbacks.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface BillingawardContract {

    interface View extends BaseView {

        void showListResultView(BaseResponse response);

        void showCityResultView(BaseResponse response);

        void showRebackOrPassResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void getBillingAwardList(Map<String,Object> params);

        /**
         * Takes the same phone and int site id pair as getAgentGroupSite in
         * AgentAttendanceListContract.
         */
        void getCitySiteList(String agentPhone, int siteId);

        void loadMore();

        /**
         * Takes the same first three arguments as revokeMyApply, plus checkStatus.
         */
        void revokeOrPass(int id, String agentId, String token, int checkStatus);

        void revokeMyApply(int id, String agentId, String token);
    }
}
