/*
 * Declares a screen that lists the users related to a client and adds another related user by
 * phone number, each request answered on its own View method with the raw BaseResponse.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SelectClientPhoneContract {

    interface Presenter extends BasePresenter {

        //查询关联用户列表
        void loadPhoneList(String token, int clientId);

        void addRelateUser(int clientId, String userPhone, String token);

    }

    interface View extends BaseView {
        /**
         * 查询列表结果
         */
        void showListResultView(BaseResponse result);

        /**
         * 添加关联用户结果
         */
        void showAddRelateResultView(BaseResponse result);
    }
}
