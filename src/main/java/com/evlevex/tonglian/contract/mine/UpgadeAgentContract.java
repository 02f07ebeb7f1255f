/*
 * Pairs a presenter for looking up agent group sites, listing agents, paging and upgrading an
 * agent with a view whose callbacks each take a BaseResponse; only the upgrade callback also takes
 * a position, matching the position argument of upgradeAgent.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface UpgadeAgentContract {

    interface Presenter extends BasePresenter {
        void getAgentGroupSite(String phone,int siteId,String token);
        void getAgentList(Map<String, Object> params);
        void upgradeAgent(int agentId,String submitAgentId,String token,int position,int type);
        void loadMore();
    }

    interface View extends BaseView{
        void showGetAgentView(BaseResponse response);
        void showUpgradeResult(BaseResponse response,int position);
        void showGetAgentGroupSite(BaseResponse response);//查询代理名称和分店

    }
}
