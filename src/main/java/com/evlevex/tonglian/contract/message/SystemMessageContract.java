package com.evlevex.tonglian.contract.message;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SystemMessageContract {

    interface View extends BaseView {

        /**
         * One callback serves every request below, so the response alone does not say which list
         * it belongs to.
         */
        void showGetSystemMsgResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void getClientSystemMsgList(String agentId, String token);

        void getShopSystemMsgList(String agentId, String token);

        void getSquareSystemMsgList(String agentId, String token);

        void getLookSystemMsgList(String agentId, String token);

        /**
         * Takes only the tag of the list to extend. The agent id and page come from presenter state.
         */
        void loadMore(String tag);

        void getCheckSystemMsgList(String agentId, String token);
    }
}
