/*
 * Declares loading an agreement's details by int id and token and a reback request sent as a map,
 * with a View callback named for each.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

/**
 * 代仲介结算
 */
public interface BrokerageAgreementDetailsContract {
    interface View extends BaseView{
        void showDetailsView(BaseResponse response);

        void showRebackResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter{
        void loadDetails(int agentbargainId,String token);

        /**
         * Takes no token argument, unlike loadDetails; the whole request is the map.
         */
        void reback(Map<String,Object> map);
    }
}
