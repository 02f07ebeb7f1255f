/*
 * Pairs a presenter that asks for a chat group id from an apply id, user table and agent id with a
 * view that gets back a GroupId object, not a BaseResponse.
 */
package com.evlevex.tonglian.contract.client;

import com.evlevex.tonglian.model.entity.GroupId;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientDetailsContract {
    interface Presenter extends BasePresenter {
        /**
         * 开启聊天
         */
        void getChatGroupId(String applyId, String userTable, String agentId);


    }

    interface View extends BaseView {
        /**
         * 聊天群组id结果
         */
        void showGetGroupIdResultView(GroupId response);

    }
}
