/*
 * Pairs a Presenter that starts three requests (agent info, a phone authorisation step and the
 * edit confirmation) with a View that gets each result as a BaseResponse. The Presenter methods
 * return void, so results come back only through View calls.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.HashMap;

public interface PhoneEditContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取ageId
         *
         * @param agentId
         * @param token
         */
        void getAgentInfo(int agentId, String token);

        /**
         * 获取密码
         *
         * @param type
         * @param agentId
         * @param token
         */
        void getAuthPhone(int type, String agentId, String token);

        /**
         * 提交上报
         */
        void editPhoneConfirm(HashMap<String, Object> params);

    }

    interface View extends BaseView {

        void showGetInfoResultView(BaseResponse response);

        /**
         * The int type comes back with the response, matching the type argument of getAuthPhone.
         */
        void showGetAuthPhoneResultView(BaseResponse response, int type);

        void showEditResultView(BaseResponse response);

    }
}
