/*
 * Pairs a presenter for an appointment list, with genjin and baobei commits, paging and phone
 * binding, with a view that gets a BaseResponse for each.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AppointmentContract {

    interface View extends BaseView {

        void showGetAppointmentListResultView(BaseResponse response);

        /**
         * position comes back as given to the commit call, letting the view match the result to
         * the entry it was sent for.
         */
        void showGenjinResultView(BaseResponse response, int position);

        void showBaobeiResultView(BaseResponse response, int position);

        void showBindPhoneResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void getAppointmentList(String agentId, String token);

        void commitGenjin(String content, int id, int position, String token);

        /**
         * Argument order differs from commitGenjin: token comes before watchId and position here.
         */
        void commitBaobei(String agentId, String token, int watchId, int position);

        void loadMoreList();

        void bindPhone(String phone, int userId, String token, String landlordId, int houseId, int bindType);
    }
}
