/*
 * Declares a detail screen that loads a square and its comments, and pages, sends, tops and
 * deletes comments. It also looks up a chat id for a comment's author. Six View callbacks receive
 * BaseResponse objects. The chat lookup also has a String error callback, and its result callback
 * gets the same comment bean back beside the response.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.SquareCommentListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface SquareDetailContract {

    interface View extends BaseView {

        void showSquareDetailResultView(BaseResponse response);

        void showCommentListResultView(BaseResponse response);

        void showSendCommentResultView(BaseResponse response);

        void showTopCommentResultView(BaseResponse response);

        void showDeleteCommentResultView(BaseResponse response);

        /**
         * Only the chat-id lookup has a String error callback; the other requests report through
         * their BaseResponse callbacks.
         */
        void showGetUserChatIdErrorView(String errorMessage);

        /**
         * The DataBean given to getUserChatId comes back here with the response, so the View knows
         * which comment the chat id belongs to.
         */
        void showGetUserChatIdResultView(BaseResponse response, SquareCommentListBean.DataBean data);

    }

    interface Presenter extends BasePresenter {

        /**
         * Both detail and comment loading take the token and the square id.
         */
        void getSquareDetail(String token, int squareId);

        void getCommentList(String token, int squareId);

        /**
         * Takes no arguments, so it must page the square whose id getCommentList last received.
         */
        void loadMore();

        void sendComment(Map<String, Object> formMap);

        /**
         * The sort flag goes with the comment id, although the matching View callback receives only
         * the response.
         */
        void topComment(int sort, int topId, String token);

        /**
         * Like CommentDetailContract.deleteComment, this needs both an id and a type.
         */
        void deleteComment(int commentId, int type, String token);

        /**
         * Takes the whole comment bean rather than an id, plus a source string and an int isSelf
         * flag.
         */
        void getUserChatId(SquareCommentListBean.DataBean bean, String source, int isSelf);
    }
}
