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
         * The type and editContent describe the change, and every other field is a String.
         */
        void editEmergencyConfirm(String username, String phone, int type, String editContent, String token);

    }
}
