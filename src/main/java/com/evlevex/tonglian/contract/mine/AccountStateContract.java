/*
 * Pairs a presenter that fetches agent info, commits a parameter map, requests an auth phone and
 * verifies an auth code with a view that has one result callback per request.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface AccountStateContract {

    interface View extends BaseView {

        void showCommitResultView(BaseResponse response);

        void showGetAgentInfoView(BaseResponse response);

        /**
         * type is passed back with the response, alongside the type given to getAuthPhone.
         */
        void showGetAuthPhoneResultView(BaseResponse response,int type);

        void showVertifyAuthCodeResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{

        void getAgentInfo(String token, int agentId);

        void commit(Map<String,Object> params);

        /**
         * agentId is a String here but an int in getAgentInfo.
         */
        void getAuthPhone(int type, String agentId, String token);

        void vertifyAuthCode(String code, String deviceId, String token);
    }
}
