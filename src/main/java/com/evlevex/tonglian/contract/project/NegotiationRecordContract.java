package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.NegotiationRecordBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public class NegotiationRecordContract {

    public interface View extends BaseView {
        void showError(String error);
        /**
         * Refresh and load-more results use separate callbacks, so the view can tell a first page
         * from a later one.
         */
        void showRefreshResult(List<NegotiationRecordBean> result);
        void showMoreResult(List<NegotiationRecordBean> result);

        void showGetAgentGroupSite(BaseResponse baseResponse);
    }

    public interface Presenter extends BasePresenter {
        void promotionRefresh(int userId, int page);
        /**
         * No arguments; it pages on from the user given to promotionRefresh.
         */
        void promotionLoadMore();
        void getGroupCity(String userId, int pageSize, String token);
    }

}
