package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface DujiaRequestContract {
    interface Presenter extends BasePresenter{
        void getDujiaRequest(String agentId, int houseId, String token);
        /**
         * No arguments: continues from the agent, house and token given to getDujiaRequest, so
         * that call must run first.
         */
        void loadMore();
    }
    interface View extends BaseView{
        void showGetDujiaRequestResultView(BaseResponse response);
    }
}
