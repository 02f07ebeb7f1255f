/*
 * Pairs the member docking screen's view callbacks with the presenter requests that feed them.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public class MemberDockingContract {

    public interface DockingView extends BaseView {
        void showDockingList(BaseResponse baseResponse);
        void showCityResultView(BaseResponse baseResponse);
    }

    public interface DockingPresenter extends BasePresenter {
        /**
         * Refresh restarts at page one and load-more asks for the next page; both results arrive
         * through showDockingList.
         */
        void refreshDockingList(String authToken, int siteId);
        void loadMoreDockingList(String authToken, int siteId);
        void getCitySiteList(String agentPhone, int siteId);
    }
}
