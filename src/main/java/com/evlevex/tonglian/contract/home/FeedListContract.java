/*
 * Declares four list kinds: feeds, notifications, gonggao and gonggao search. Each has a get call
 * and an argument-free loadMore, so each kind's paging state must be kept apart in the
 * implementation. The View has only two callbacks, and only the feed one is typed as
 * BaseResponse<List<Feed>>.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface FeedListContract {

    interface View extends BaseView {

        void showFeedListGetResultView(BaseResponse<List<Feed>> feedListResponse);

        void showGetTabListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void getFeedList(int feedType, String token);

        void loadMoreFeedList();

        void getTabList();

        void getNotifyList(String token);

        void loadMoreNotifyList();

        void getGonggaoList(int type, String listStatus, String token);

        void loadMoreGonggao();

        /**
         * The argument order differs from getGonggaoList: keyword comes first and listStatus moves
         * to the end, after the token.
         */
        void getGonggaoSearchList(String keyword, int type, String token, String listStatus);

        void loadMoreGonggaoSearch();

    }
}
