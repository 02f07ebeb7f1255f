/*
 * Pairs a presenter that loads client detail info and message content with a view whose single
 * callback takes a raw BaseResponse.
 */
package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientDetailMessageContract {

    /**
     * getMessage takes the agent id as an int, while getClientDetailMsg takes it as a String.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取客户详情信息
         */
        void getClientDetailMsg(int clientId, String agentId, String token);

        /**
         * 获取消息内容
         */
        void getMessage(int clientId, int agendId);

    }

    interface View extends BaseView {

        void showClientMessageView(BaseResponse response);

    }
}
