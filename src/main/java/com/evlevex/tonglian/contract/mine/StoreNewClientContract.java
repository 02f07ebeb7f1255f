package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface StoreNewClientContract {

    interface Presenter extends BasePresenter {

        /**
         * Both dates are ints, and page size and index are passed in; errors come back as a plain
         * message through showGetTotalClientErrorView.
         */
        void getStoreNewClient(String city, int pageSize, int threeMonthsAgoDate, int currentDate, int pageIndex);

        void loadMoreClientList();
    }

    interface View extends BaseView {

        void showGetTotalClientErrorView(String message);

        void showTotalClientListView(List<TotalClientBean.UserDateBean> userDateBeans, int getFlag, boolean isLoadMore);
    }
}
