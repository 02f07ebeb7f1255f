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
         * The type selects which group site list to fetch, and the result goes to
         * showGetAgentGroupSite.
         */
        void getAgentGroupSite(String token, int type);
    }
}
