package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface ProjectDetailsFragmentContract {
    interface View extends BaseView {
        void showProjectDetailsView(BaseResponse response);

        /**
         * relateBy, relatedHouseId and position come back with the response, so the view need not
         * hold them during the request.
         */
        void showGetRelatePermissionView(BaseResponse response, String relateBy, int relatedHouseId, int position);

        void showGetAgentStatus(BaseResponse baseResponse);

        void showRelateShopView(BaseResponse response);

        void showUnbindShopResultView(BaseResponse response, int position);

        void showUnBindResultView(BaseResponse response);

        void showBindPhoneResultView(BaseResponse response,String phone);

        void showCommitGenjinResultView(BaseResponse response);

        void showCollectStatus(BaseResponse response);

        void showNearbyListView(BaseResponse response);

        void showSetDiscResultView(BaseResponse response);

        void showDetailAddressResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {
        void getHouseDetails(int houseId,String token,String userId,String deviceId);

        /**
         * relatedHouseId is an int here but a String in relateShop; convert at the call site.
         */
        void getRelatePermission(int houseId,String relateBy,int relatedHouseId,int position);

        void relateShop(String relatedHouseId,int houseId,String token);

        void unRelateShop(int position,int houseId,int relatedHouseId,String token);

        void commitUnBind(Map<String ,Object> param);

        /**
         * Takes three Strings and three ints; with this many arguments, a swap can compile
         * silently.
         */
        void bindPhone(String phone,int userId,String token,String landlordId,int houseId,int bindType);

        void commitGenjin(Map<String ,Object> param);

        void getNearbyLists(Map<String ,Object> param);

        void setTheDisc(int houseId);

        void getDetailAddress(int houseId,String deviceId,int siteArea,String token);

        /**
         * No arguments; pages on from state the presenter kept from an earlier call.
         */
        void loadMore();
    }
}
