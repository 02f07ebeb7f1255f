package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface AddNetworkRequestContract {

    interface View extends BaseView{

        /**
         * agentName is returned alongside the response so the view has it without keeping its own
         * copy.
         */
        void showGetAgentResultView(BaseResponse response, String agentName);

        void showCommitResultView(BaseResponse response);

        void showTransferToUserResultView(BaseResponse response);

        void showGetAgentGroupSite(BaseResponse response);
    }

    interface Presenter extends BasePresenter{

        /**
         * The Strings and ints are interleaved by position: city, procurementType, agentId, token,
         * agentName.
         */
        void getUseAgentInfo(String city,int procurementType, int agentId, String token, String agentName);

        void commit(Map<String,Object> params);

        //转他人使用
        void transferToUser(Map<String, Object> params);

        void getAgentGroupSite();
    }
}
