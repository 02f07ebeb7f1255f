/*
 * Pairs a presenter that requests and verifies an auth code and saves an Alipay login result with
 * a view that gets each result back as a Response, one show method per request.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AccountAuthCodeContract {

    interface View extends BaseView {
        void showAuthCodeGetResultView(Response response);

        void showVerifyAuthCodeResultView(Response response);

        void showSaveAliPayLoginResultView(Response response);

    }

    interface Presenter extends BasePresenter {

        void getAuthCode(String token, String deviceId);

        void verifyAuthCode(String token, String deviceId, String code);

        void saveAliPayLoginResult(String userTable, String alipayId, String userId);
    }
}
