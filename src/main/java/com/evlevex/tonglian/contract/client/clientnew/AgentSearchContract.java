package com.evlevex.tonglian.contract.client.clientnew;

import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface AgentSearchContract {

    /**
     * loadMoreSearchAgentList takes userId and agentType rather than the token, content and
     * clientId of loadSearchAgent. Failures reach the View as a plain message string.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取总代名称列表
         */
        void loadSearchAgent(String token, String content, int clientId);

        /**
         * 获取总代名称更多数据
         */
        void loadMoreSearchAgentList(String userId, String agentType);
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
