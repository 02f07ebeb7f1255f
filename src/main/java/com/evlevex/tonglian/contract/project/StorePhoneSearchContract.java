/*
 * Declares the View and Presenter for finding stores by phone and opening a chat with a found
 * contact. getUserChatId takes a ProjectNamePhone, and the View's result callback receives one as
 * well.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface StorePhoneSearchContract {


    interface View extends BaseView {

        void showGetStoreNamePhoneResultView(BaseResponse<List<ProjectNamePhone>> response);

        /**
         * The ProjectNamePhone comes back with the response, so the view knows which found entry
         * the chat id belongs to.
         */
        void showGetUserChatIdResultView(BaseResponse response, ProjectNamePhone phone);
        void showGetUserChatIdErrorView(String errorMsg);

    }


    interface Presenter extends BasePresenter {
        /**
         * Phone, site id and token, in that order. The int in the middle stops only some swaps
         * from compiling.
         */
        void getStoreNamePhone(String phone, int siteId, String token);
        /**
         * No arguments. StorePhoneSearchPresenter does nothing here; getStoreNamePhone keeps no
         * state.
         */
        void loadMore();
        void getUserChatId(String userId, String mobile, String source, int isSelf, ProjectNamePhone phone);


    }
}
