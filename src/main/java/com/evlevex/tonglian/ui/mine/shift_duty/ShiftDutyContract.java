/*
 * Pairs the agent search screen with its presenter: the view receives a first page, further pages
 * or an error message, and the presenter starts a search or asks for the next page.
 */
package com.evlevex.tonglian.ui.mine.shift_duty;

import com.evlevex.tonglian.model.entity.ShiftDutyAgent;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ShiftDutyContract {

    interface View extends BaseView {
        void showSearchResult(List<ShiftDutyAgent> result);
        void showMoreResult(List<ShiftDutyAgent> result);
        void showError(String error);
    }


    interface Presenter extends BasePresenter {
        void agentSearch(String token, String searchQuery);
        void agentLoadMore();
    }
}
