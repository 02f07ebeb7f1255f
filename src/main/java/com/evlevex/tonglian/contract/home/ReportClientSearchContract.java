package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ReportClientSearchContract {

    interface View extends BaseView {

        void showReportClientListView(List<TotalClientBean.UserDateBean> userDateBean, boolean hasMore);

        /**
         * A failure reaches the View as a message only, and there is no empty flag.
         */
        void showGetReportClientErrorView(String errorMsg);
    }

    interface Presenter extends BasePresenter {

        /**
         * The search type is the label of the chosen condition and decides which field the keyword is sent as.
         */
        void getReportClientList(String keyword, String searchType, String token);

        void loadMoreReportClientList();

    }
}
