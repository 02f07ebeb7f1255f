package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface ProjectDetailsContract {
    interface View extends BaseView{

        void showCommitGenjinResultView(BaseResponse baseResponse);

        void showProjectDetailsView(BaseResponse baseResponse);

        /**
         * The requested state comes back with the response so the view can update the shop.
         */
        void showRecommendJigongResultView(BaseResponse baseResponse,int state);

        void showGetAgentStatus(BaseResponse baseResponse);

        /**
         * collectId comes back with the response, so the view can hand it to the label dialog.
         */
        void showGetLablesResultView(BaseResponse baseResponse,int collectId);

        void showSetLableResultView(BaseResponse baseResponse);

        void showCollectStatus(BaseResponse baseResponse);
    }


    interface Presenter extends BasePresenter{

        void commitGenjin(Map<String ,Object> param);

        /**
         * houseId is an int here, while the agent ids of getCollectLable and collect are Strings,
         * so callers convert differently.
         */
        void getHouseDetails(int houseId,String token,String userId,String deviceId);

        void recommendJigong(int state,int houseId,String token);
        void getCollectLable(String agentId,String token,int collectId);
        void setLable(int collectId,String tag,String token);
        void collect(String agentId,int houseId,String status,String token);
        void checkDeviceToken(String device,String token,String pwd);

    }
}
