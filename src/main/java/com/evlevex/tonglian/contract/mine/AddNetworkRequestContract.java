package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface AddNetworkRequestContract {

    interface View extends BaseView{

        /**
         * phone is returned alongside the response so the view has it without keeping its own
         * copy.
         */
        void showGetAgentResultView(BaseResponse response, String phone);

        void showCommitResultView(BaseResponse response);

        void showTransferToUserResultView(BaseResponse response);

        void showGetAgentGroupSite(BaseResponse response);
    }

    interface Presenter extends BasePresenter{

        /**
         * The Strings and ints are interleaved by position: cityId, type, status, phone, name.
         */
        void getUseAgentInfo(String cityId,int type, int status, String phone, String name);

        void commit(Map<String,Object> params);

        //转他人使用
        void transferToUser(Map<String, Object> params);

        void getAgentGroupSite();
    }
}
