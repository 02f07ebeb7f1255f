/*
 * Declares the detail screen of a viewing order: its info, progress details, an agent's permission
 * on a house, permission adjustment, bargain state and a chat id lookup, each answered by one view
 * callback.
 */
package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface OfficeLookClientDetailContract {

    interface Presenter extends BasePresenter {

        void loadClientInfo(int orderId,String authToken); //带看单信息

        void loadClientProgress(int orderId,String authToken); //带看单进度明细

        void loadClientPermission(String agentId,int houseId,String authToken);

        /**
         * The LookClientProgressBean passed here has the same type as the one
         * showAdjustPermissionResult takes, so a result can be tied to the progress entry it
         * changes.
         */
        void getAdjustPermission(int payId, String agentId, String authToken,LookClientProgressBean data);//修改权限

        /**
         * getBargainState and getUserChatId take no auth token, unlike the order and permission
         * requests.
         */
        void getBargainState(int orderId);

        void getUserChatId(int userId,String mobile,String source,int isSelf);
    }

    interface View extends BaseView{

        void showLookClientInfoView(BaseResponse response);

        void showLookClientProgressView(BaseResponse response);

        void showLookClientPermission(BaseResponse response);

        void showAdjustPermissionResult(BaseResponse response,LookClientProgressBean data);

        void showBargainStateResult(BaseResponse response);

        void showGetUserChatIdResultView(BaseResponse response);

    }
}
