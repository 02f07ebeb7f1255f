package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientWebDetailContract {
    public interface Presenter extends BasePresenter {

        /**
         * Argument order is deviceId, versionCode, sessionId, unlike checkDeviceToken, which puts
         * sessionId first. All three are Strings.
         */
        void getAgentStatus(String deviceId, String versionCode, String sessionId);
    }

    public interface View extends BaseView {
        void showAgentStatusResultView(BaseResponse response);
    }
}
