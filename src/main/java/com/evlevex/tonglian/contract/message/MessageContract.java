package com.evlevex.tonglian.contract.message;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.message.ChatConversationBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView {

        void showGetRelationsListView(BaseResponse<List<ChatConversationBean>> response);

        /**
         * position is handed back with the response, since deleteCoversation itself takes no row
         * index.
         */
        void showDeleteConversationResultView(BaseResponse response, int position);

        void showGetUsersErrorView(String errorMessage);

        void showGetUnReadListView(BaseResponse<List<ChatConversationBean>> response);

        void showReadAllSystemMagView(BaseResponse response);

        /**
         * type comes back with the count so results for different types can be told apart.
         */
        void showGetSystemUnReadCountView(BaseResponse response, String type);

        void showGetChatUserIdResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void loadConversations(String userId, String shopId);

        void deleteCoversation(int type, String userId, String shopId, String pageKey);

        void getUnReadCount(String userId, String shopId, String date);

        void loadUreadSystemMsg(String userId, String shopId);

        void loadUreadCheckSystemMsg(String userId, String shopId, String date);

        void readAllSystemMsg(String userId, String shopId);

        /**
         * Eight positional parameters, five of them Strings, so a swapped pair of Strings still
         * compiles.
         */
        void getChatUserId(String city, String phone, String type, String name, String userId, int id, String shopId, int source);
    }
}
