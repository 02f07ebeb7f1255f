/*
 * Declares the presenter and view pair for a conversation list screen. The presenter takes load,
 * delete, unread-count, system-message and chat-id requests, and the view receives each outcome
 * through a matching show method, as BaseResponse values that are sometimes typed as lists of
 * ChatConversationBean and sometimes raw.
 */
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
         * position is passed back beside the delete result, letting the view match the result to
         * the position it asked about.
         */
        void showDeleteConversationResultView(BaseResponse response, int position);

        void showGetUsersErrorView(String errorMessage);

        void showGetUnReadListView(BaseResponse<List<ChatConversationBean>> response);

        void showReadAllSystemMagView(BaseResponse response);

        /**
         * The type string is passed back beside the response, so one callback receives counts for
         * different type values.
         */
        void showGetSystemUnReadCountView(BaseResponse response, String type);

        void showGetChatUserIdResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {

        void loadConversations(String target, String isUser);

        void deleteCoversation(int position, String from, String target, String id);

        void getUnReadCount(String relationList, String target, String isUser);

        void loadUreadSystemMsg(String agentId, String readIds);

        void loadUreadCheckSystemMsg(String agentId, String readIds, String checkType);

        void readAllSystemMsg(String agentId, String readIds);

        /**
         * Eight parameters, with ints at positions six and eight among Strings, so a swap of
         * adjacent Strings still compiles.
         */
        void getChatUserId(String userId, String mobile, String source, String deviceId, String pushId, int isSelf, String deviceToken, int type);
    }
}
