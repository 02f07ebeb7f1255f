package com.evlevex.tonglian.contract.client;

import com.evlevex.tonglian.model.entity.Client;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ClientContract {
    /**
     * loadMoreClientList takes no arguments, so it can only page on from the status last passed
     * to updateSearchStatus.
     */
    interface Presenter extends BasePresenter {
        /**
         * 更新筛选条件
         */
        void updateSearchStatus(String status);

        /**
         * 加载更多
         */
        void loadMoreClientList();
    }

    interface View extends BaseView {
        /**
         * 显示客户列表
         */
        void showClientListView(List<Client> clientList, boolean isMore);
    }
}
