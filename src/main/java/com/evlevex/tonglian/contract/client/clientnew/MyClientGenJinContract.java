package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.entity.client.ClientGenJinBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

/**
 *  业务员我的录客 搜索跟进
 */


public interface MyClientGenJinContract {
    interface Presenter extends BasePresenter {
       //业务员我的录客搜索
        void getClientSearchList(String agentId, String keyword);

        /**
         * Takes no keyword, so it continues the search from the last getClientSearchList call.
         */
        void loadMoreClientList();

    }

    /**
     * The view gets parsed ListBean items plus a hasMore flag instead of the raw response.
     */
    interface View extends BaseView {
        //业务员我的录客搜索结果
        void showClientGenJinSearchListView(List<ClientGenJinBean.ListBean> list, boolean hasMore);

        //业务员我的录客搜索 错误信息
        void showGetClientGenJinSearchErrorView(String message);

    }
}
