/*
 * Declares the View and Presenter for a paged list of negotiation records plus a group site
 * lookup. Refreshed and appended pages reach separate View callbacks, so the view can either
 * replace or extend its list.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.NegotiationRecordBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public class NegotiationRecordContract {

    public interface View extends BaseView {
        void showError(String error);
        void showRefreshResult(List<NegotiationRecordBean> result);
        void showMoreResult(List<NegotiationRecordBean> result);

        void showGetAgentGroupSite(BaseResponse baseResponse);
    }

    public interface Presenter extends BasePresenter {
        void promotionRefresh(int siteId, int houseId);
        /**
         * No arguments; it pages on from the site and house given to promotionRefresh.
         */
        void promotionLoadMore();
        /**
         * Takes a siteId like promotionRefresh does, but also a phone and a token, and it does not
         * page.
         */
        void getGroupCity(String agentPhone, int siteId, String token);
    }

}
