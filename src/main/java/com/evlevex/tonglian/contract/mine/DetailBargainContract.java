/*
 * Declares loading a bargain's details, checking it, and two money-collection checks, with three
 * View callbacks taking a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface DetailBargainContract {
    interface View extends BaseView{
        void showGetBargainDetailResultView(BaseResponse response);

        /**
         * Both the check and collect callbacks take an int type; checkBargain is given a type,
         * while neither checkMoney call takes one.
         */
        void showCheckBargainResultView(BaseResponse response,int type);

        void showCollectAllMoneyResultView(BaseResponse response,int type);

    }

    interface Presenter extends BasePresenter{
        /**
         * Takes no token, unlike every other request in this contract.
         */
        void getBargainDetailMeaasge(int bargainId);

        void checkBargain(int orderId,int type ,String token);

        void checkMoneyAllOffice(int bargainId,  String token);

        void checkMoneyAll(int bargainId,  String token);
    }
}
