package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AccountStateRecordListContract {

    interface View extends BaseView {

        void showGetRecordListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        /**
         * The agent id and the token go in together, and the list comes back only through
         * showGetRecordListResultView.
         */
        void getGetRecordList(int agentId, String token);
    }

}
