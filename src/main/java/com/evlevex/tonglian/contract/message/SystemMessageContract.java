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

        void getClientSystemMsgList(String funId, String userId);

        void getShopSystemMsgList(String funId, String shopId);

        void getSquareSystemMsgList(String funId, String userId);

        void getLookSystemMsgList(String funId, String shopId);

        /**
         * Takes only userId. Which list it extends has to come from presenter state.
         */
        void loadMore(String userId);

        void getCheckSystemMsgList(String funId, String userId);
    }
}
