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
         * The position comes back with the response so the view can update the right item.
         */
        void showRecommendJigongResultView(BaseResponse baseResponse,int position);

        void showGetAgentStatus(BaseResponse baseResponse);

        /**
         * type comes back with the response, so the view can handle each value separately.
         */
        void showGetLablesResultView(BaseResponse baseResponse,int type);

        void showSetLableResultView(BaseResponse baseResponse);

        void showCollectStatus(BaseResponse baseResponse);
    }


    interface Presenter extends BasePresenter{

        void commitGenjin(Map<String ,Object> param);

        /**
         * cityId is an int here but a String in getCollectLable and collect, so callers convert
         * differently.
         */
        void getHouseDetails(int cityId,String userId,String houseId,String phone);

        void recommendJigong(int cityId,int page,String houseId);
        void getCollectLable(String cityId,String userId,int page);
        void setLable(int cityId,String houseId,String lableId);
        void collect(String cityId,int type,String afterwardsState,String houseId);
        void checkDeviceToken(String phoneFrom,String phoneTo,String module);

    }
}
