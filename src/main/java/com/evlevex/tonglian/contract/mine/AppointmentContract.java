package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AppointmentContract {

    interface View extends BaseView {

        void showGetAppointmentListResultView(BaseResponse response);

        void showGenjinResultView(BaseResponse response, int type);

        void showBaobeiResultView(BaseResponse response, int type);

        void showBindPhoneResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void getAppointmentList(String city, String phone);

        void commitGenjin(String userId, int id, int status, String reason);

        /**
         * Argument order differs from commitGenjin: reason comes before id and status here.
         */
        void commitBaobei(String userId, String reason, int id, int status);

        /**
         * No arguments: it continues the list from presenter state.
         */
        void loadMoreList();

        void bindPhone(String userId, int id, String cityId, String phone, int opt, int status);
    }
}
