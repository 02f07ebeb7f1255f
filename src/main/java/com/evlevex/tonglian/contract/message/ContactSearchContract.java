package com.evlevex.tonglian.contract.message;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ContactSearchContract {
    interface View extends BaseView {

        /**
         * pageSize is passed back with the result, so the view can tell how many rows a page
         * holds.
         */
        void showContactsResultView(BaseResponse response, int pageSize);

        void showGetUserChatIdErrorView(String errorMsg);

        void showGetUserChatIdResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes no arguments, so it can only continue from state the presenter kept from
         * getContactSearchList.
         */
        void loadMore();

        void getContactSearchList(String filter);

        void getUserChatId(String userId, String mobile, String source, int isSelf);
    }

}
