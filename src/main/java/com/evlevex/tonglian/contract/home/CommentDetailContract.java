package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface CommentDetailContract {

    interface View extends BaseView {

        void showCommentListResultView(BaseResponse response);

        void showSendCommentResultView(BaseResponse response);

        void showDeleteCommentResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void getCommentList(String token, int id);

        /**
         * Takes no id, so it can only page a list whose comment the presenter already holds.
         */
        void loadMore();

        void sendComment(Map<String, Object> formMap);

        /**
         * A delete needs both the comment id and its type, together with the token.
         */
        void deleteComment(int id, int type, String token);

    }
}
