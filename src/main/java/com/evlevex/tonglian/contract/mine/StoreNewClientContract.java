package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface StoreNewClientContract {

    interface Presenter extends BasePresenter {

        /**
         * The site id, user status, entrust type and request source are ints; errors come back as
         * a plain message through showGetTotalClientErrorView.
         */
        void getStoreNewClient(String token, int siteId, int userStatus, int entrustType, int appRequestSourceType);

        void loadMoreClientList();
    }

    interface View extends BaseView {

        void showGetTotalClientErrorView(String message);

        void showTotalClientListView(List<TotalClientBean.UserDateBean> userDateBeans, int examineVip, boolean hasMore);
    }
}
