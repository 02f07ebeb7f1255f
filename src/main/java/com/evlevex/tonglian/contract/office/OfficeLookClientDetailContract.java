package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface OfficeLookClientDetailContract {

    interface Presenter extends BasePresenter {

        /**
         * Info, progress and permission are separate requests, each answered by its own show
         * method.
         */
        void loadClientInfo(int id,String cityId); //带看单信息

        void loadClientProgress(int id,String cityId); //带看单进度明细

        void loadClientPermission(String userId,int id,String cityId);

        /**
         * The same LookClientProgressBean type comes back in showAdjustPermissionResult, tying the
         * result to the entry it was requested for.
         */
        void getAdjustPermission(int id, String sitePhone, String cityId,LookClientProgressBean data);//修改权限

        void getBargainState(int clientId);

        void getUserChatId(int BargainId,String sf,String cityId,int appid);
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
