package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

/**
 *  业务员我的录客 搜索姓名
 */


public interface MyClientNameContract {
    interface Presenter extends BasePresenter {
       //业务员我的录客搜索
        void getClientSearchList(String agentId, String keyword, String type, int requestSourceType, boolean isRefresh);

        /**
         * Continues the last getClientSearchList query, since none of its filters or dates are
         * passed again.
         */
        void loadMoreClientList();

    }

    /**
     * The list arrives already parsed, with examineVip, hasMore and isRefresh as separate flags.
     */
    interface View extends BaseView {
        //业务员我的录客搜索结果
        void showClientNameSearchListView(List<TotalClientBean.UserDateBean> list,int examineVip, boolean hasMore, boolean isRefresh);

        //业务员我的录客搜索 错误信息
        void showGetClientNameSearchErrorView(String message);

    }
}
