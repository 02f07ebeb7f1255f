/*
 * Declares the View and Presenter for listing the case managers of a house and for getting a
 * user's chat id. Chat id failures arrive on their own View callback.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.entity.message.CaseManager;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ContactCaseManagerContract {

    interface View extends BaseView {
        void showGetCaseManagerListResultView(CaseManager caseManager);
        void showGetUserChatIdResultView(BaseResponse response);
        void showGetUserChatIdErrorView(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        /**
         * Three Strings in a row, so houseId, token and tagFrom must stay in this order.
         */
        void getCaseManagerList(String houseId,String token,String tagFrom);
        /**
         * isSelf is an int, not a boolean.
         */
        void getUserChatId(String userId, String mobile, String source,int isSelf);

    }
}
