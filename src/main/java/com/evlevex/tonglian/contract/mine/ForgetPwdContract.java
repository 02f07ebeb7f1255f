/*
 * Pairs a Presenter that requests a verification code for a phone and then resets the password
 * with that authCode, with a View that receives both responses.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ForgetPwdContract {

    interface View extends BaseView {
        //获取验证码返回
        void showAuthCodeResultView(BaseResponse response);
        //修改密码返回
        void showUpdatePwdResultView(BaseResponse response);
    }
    /**
     * Both methods also take a type string, passed alongside the phone.
     */
    interface Presenter extends BasePresenter {
        //获取验证码
        void getAuthCode(String phone,String type,String captcha,String deviceId);
        //找回密码
        void forgetPassword(String phone,String authCode,String password,String type,String token);
    }
}
