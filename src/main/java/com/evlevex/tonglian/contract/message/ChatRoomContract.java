package com.evlevex.tonglian.contract.message;

import com.evlevex.tonglian.model.entity.message.MessageBean;
import com.evlevex.tonglian.model.entity.message.SendImageBean;
import com.evlevex.tonglian.model.entity.message.SendMessageResultBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

/**
 * Chat screen contract. Most arguments are Strings passed by position, so a swapped pair still
 * compiles.
 */
public interface ChatRoomContract {

    interface View extends BaseView {

        void showSendMsgResultView(MessageBean entity, BaseResponse<SendMessageResultBean> response);

        void showGetShopInfoView(MessageBean.ChatShopBean chatShopInfo);

        void showUpdateMsgView(BaseResponse<List<MessageBean>> response);

        void showUploadPicResultView(SendImageBean entity);

        void showUploadPicErrorView(String errorMessage);

        void showLoadMoreMsgResultView(List<MessageBean> result);

        void showLoadMoreMsgErrorView(String errorMessage);
    }

    interface Presenter extends BasePresenter {

        /**
         * All eight parameters are Strings, so their order is the only guard. type is a String
         * here but an int in updateLastMessage and loadMoreMessage.
         */
        void sendMessage(String chatId, String targetUserId, String content, String type, String generateId, String userId, String randomId, String shopId);

        void getShopInfo(String shopId);

        void updateLastMessage(String chatId, String targetUserId, String content, int type, int index, int since);

        void updatePicPortrait(String path);

        /**
         * The order differs from updateLastMessage: content comes last here, after count, since
         * and type.
         */
        void loadMoreMessage(String chatId, String targetUserId, String extra, int count, int since, int type, String content);
    }
}
