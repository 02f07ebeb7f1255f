/*
 * Declares a clerk registration request built from a JSONObject and a View callback that gets a
 * Register entity rather than a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.Register;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import org.json.JSONObject;

/**
 * 文员注册
 */
public interface ClerkRegisterContract {
    interface View extends BaseView{
        void showRegisterResultView(Register register);
    }

    interface Presenter extends BasePresenter{
        void registerClerk(JSONObject jsonObject);
    }
}
