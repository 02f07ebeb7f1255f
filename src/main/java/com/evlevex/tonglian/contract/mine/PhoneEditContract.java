package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.HashMap;

/**
 * Presenter methods all return void, so their outcomes have to be handled in the View callbacks.
 */
public interface PhoneEditContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取ageId
         *
         * @param agentId
         * @param phone
         */
        void getAgentInfo(int agentId, String phone);

        /**
         * 获取密码
         *
         * @param agentId
         * @param phone
         * @param pwd
         */
        void getAuthPhone(int agentId, String phone, String pwd);

        /**
         * 提交上报
         */
        void editPhoneConfirm(HashMap<String, Object> params);

    }

    interface View extends BaseView {

        void showGetInfoResultView(BaseResponse response);

        void showGetAuthPhoneResultView(BaseResponse response, int nowAgentId);

        void showEditResultView(BaseResponse response);

    }
}
