/*
 * Declares a View that takes typed HeadLine data and String error messages, and a Presenter whose
 * only declared request is the paging call.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.entity.HeadLine;
import com.evlevex.tonglian.model.entity.HeadLineTopNewsResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface HeadLineContract {

    interface View extends BaseView {

        void showTopHeadLineView(HeadLineTopNewsResponse topNews);

        void showGetTopHeadLineErrorView(String errorMessage);

        /**
         * hasMore comes beside the list, so the View can decide whether to offer another page.
         */
        void showHeadLineListView(List<HeadLine> headLineList, boolean hasMore);

        /**
         * Besides the message, the View gets hasMore, which the presenter passes as false here.
         */
        void showHeadLineErrorView(String errorMessage, boolean hasMore);

    }

    interface Presenter extends BasePresenter {

        /**
         * Takes no arguments, so the implementation must keep the current page itself.
         */
        void loadMoreHeadLineList();
    }

}
