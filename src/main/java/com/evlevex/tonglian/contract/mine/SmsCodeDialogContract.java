/*
 * Declares two ways to request a code: one with phone, type, captcha and device id, and one with
 * an int type, agent id and token. The View has the single callback showAuthCodeResultView for
 * results.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SmsCodeDialogContract {

    interface Presenter extends BasePresenter {

        /**
         * 获取验证码
         */
        void getAuthCode(String phone, String type, String captcha, String deviceId);

        /**
         * 获取验证码
         */
        void getAuthSmsCode(int type, String phone, String agentId, String deviceId, String token);

    }

    interface View extends BaseView {

        void showAuthCodeResultView(BaseResponse response);

    }
}
