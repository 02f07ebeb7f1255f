package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientWebDetailContract {
    public interface Presenter extends BasePresenter {

        /**
         * Argument order is agentId, deviceId, token, unlike checkDeviceToken, which puts
         * the device first. All three are Strings.
         */
        void getAgentStatus(String agentId, String deviceId, String token);
    }

    public interface View extends BaseView {
        void showAgentStatusResultView(BaseResponse response);
    }
}
