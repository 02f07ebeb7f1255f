package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface CheckContract {
    interface View extends BaseView{
        void showGetAgentGroupSite(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        /**
         * The list is fetched for the agent's phone and site id, and the result goes to
         * showGetAgentGroupSite.
         */
        void getAgentGroupSite(String agentPhone, int siteId);
    }
}
