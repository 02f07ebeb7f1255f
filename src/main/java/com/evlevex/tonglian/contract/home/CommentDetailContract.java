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

        void getCommentList(String feedId, int pageIndex);

        /**
         * Takes no feedId, so it can only page a list whose feed the presenter already holds.
         */
        void loadMore();

        void sendComment(Map<String, Object> formMap);

        /**
         * A delete needs both the item id and its view type, together with the feedId.
         */
        void deleteComment(int infoId, int itemViewType, String feedId);

    }
}
