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
         * Dates are passed as Strings, so this signature does not fix their format.
         */
        void getReportClientList(String keyword, String startDate, String endDate);

        void loadMoreReportClientList();

    }
}
