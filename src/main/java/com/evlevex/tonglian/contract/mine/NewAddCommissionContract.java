/*
 * Submits a commission addition as a parameter map and loads the selected agents by type, orderId
 * and token. The agent list comes back typed as a List of SearchAgent.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

public interface NewAddCommissionContract {

    interface View extends BaseView{
        //加函返回
        void showAddResultView(BaseResponse response);

        //加载选中折页
        void showLoadSelectAgentsView(BaseResponse<List<SearchAgent>>  response);
    }

    /**
     * The keys in the addCommission map are decided by the implementation. orderId is a String
     * here.
     */
    interface Presenter extends  BasePresenter{
        //加函
        void addCommission (Map<String,Object>map);

        //加载选中折页
        void loadAgent(int type,String orderId,String token);
    }
}
