package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface EmergencyContactEditContract {
    interface View extends BaseView{
        void showEmergencyEditResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{

        /**
         * The relation and the contact's name and phone describe the change; relation is the only
         * int, and every other field is a String.
         */
        void editEmergencyConfirm(String agentId, String token, int relation, String contactName, String contactPhone);

    }
}
