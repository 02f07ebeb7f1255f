/*
 * Pairs a presenter that requests an auth code by token and device id and confirms a bank binding
 * from a parameter map with a view that gets a Response for each.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface BindBankContract {

    interface View extends BaseView {
        void showAuthCodeGetResultView(Response response);

        void showBindBankResultView(Response response);
    }

    interface Presenter extends BasePresenter {

        void getAuthCode(String token, String deviceId);

        void bindBankConfirm(Map<String, Object> params);
    }

}
