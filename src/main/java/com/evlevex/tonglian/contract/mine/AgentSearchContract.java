/*
 * Pairs a presenter that searches agents by site id, agent id and search key, then pages with
 * loadMore, with a view whose single callback takes the BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface AgentSearchContract {

    interface View extends BaseView{

        void showGetAgentPhoneResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{

        void getAgent(int siteId,String agentId, String searchKey, String token);

        void loadMore();
    }
}
