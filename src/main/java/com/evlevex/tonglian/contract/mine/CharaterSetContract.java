package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

/**
 * 个人信息（非登录人）
 */
public interface CharaterSetContract {
    interface View extends BaseView {
        void showGetAgentInfoView(BaseResponse response);

        /**
         * The type argument tells apart the kinds of code request that share this callback.
         */
        void showGetAuthPhoneResultView(BaseResponse response, int type);

        void showVertifyAuthCodeResultView(BaseResponse response);

        void showCommitResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{
        void getAgentInfo(String token, int agentId);

        void getAuthPhone(int type, String agentId, String token);

        /**
         * The argument order is smsCode, deviceId, token, as the model takes them.
         * All three are Strings, so swapping them still compiles.
         */
        void vertifyAuthCode(String smsCode, String deviceId, String token);

        void commit(Map<String,Object> map);

    }
}
