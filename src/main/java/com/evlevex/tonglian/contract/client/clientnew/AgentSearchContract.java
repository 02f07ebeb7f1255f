package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface AgentSearchContract {

    /**
     * loadMoreSearchAgentList takes the keyword and agentId of loadSearchAgent but not its
     * siteId. Failures reach the View as a plain message string.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取总代名称列表
         */
        void loadSearchAgent(String keyword, String agentId, int siteId);

        /**
         * 获取总代名称更多数据
         */
        void loadMoreSearchAgentList(String keyword, String agentId);
    }

    interface View extends BaseView {

        /**
         * 获取总代结果
         */
        void showAgentListView(List<SearchAgent> response, boolean isMore);

        /**
         * 错误提示
         */
        void showSearchError(String msg);
    }
}
