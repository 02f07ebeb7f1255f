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
         * here, while updateLastMessage and loadMoreMessage take their paging values as ints.
         */
        void sendMessage(String targetType, String target, String source, String isUser, String type, String msgContent, String from, String userName);

        void getShopInfo(String shopId);

        void updateLastMessage(String targetType, String from, String target, int pageNo, int pageSize, int lastMsgId);

        void updatePicPortrait(String path);

        /**
         * Takes the same values in the same order as updateLastMessage, plus self, which comes
         * last.
         */
        void loadMoreMessage(String targetType, String from, String target, int pageNo, int pageSize, int lastMsgId, String self);
    }
}
