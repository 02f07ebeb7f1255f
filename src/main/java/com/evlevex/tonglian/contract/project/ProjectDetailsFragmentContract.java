package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface ProjectDetailsFragmentContract {
    interface View extends BaseView {
        void showProjectDetailsView(BaseResponse response);

        /**
         * userId, page and type come back with the response, so the view need not hold them during
         * the request.
         */
        void showGetRelatePermissionView(BaseResponse response, String userId, int page, int type);

        void showGetAgentStatus(BaseResponse baseResponse);

        void showRelateShopView(BaseResponse response);

        void showUnbindShopResultView(BaseResponse response, int type);

        void showUnBindResultView(BaseResponse response);

        void showBindPhoneResultView(BaseResponse response,String phone);

        void showCommitGenjinResultView(BaseResponse response);

        void showCollectStatus(BaseResponse response);

        void showNearbyListView(BaseResponse response);

        void showSetDiscResultView(BaseResponse response);

        void showDetailAddressResultView(BaseResponse response);
    }

    interface Presenter extends BasePresenter {
        void getHouseDetails(int cityId,String userId,String houseId,String phone);

        /**
         * houseId is an int here but a String in getHouseDetails and relateShop; convert at the
         * call site.
         */
        void getRelatePermission(int cityId,String phone,int check,int houseId);

        void relateShop(String cityId,int check,String houseId);

        void unRelateShop(int cityId,int houseId,int type,String phone);

        void commitUnBind(Map<String ,Object> param);

        /**
         * Takes a String houseId and an int houseId2; with this many arguments, a swap can compile
         * silently.
         */
        void bindPhone(String cityId,int type,String houseId,String backType,int getType,int houseId2);

        void commitGenjin(Map<String ,Object> param);

        void getNearbyLists(Map<String ,Object> param);

        void setTheDisc(int houseId);

        void getDetailAddress(int cityId,String houseId,int page,String phone);

        /**
         * No arguments; pages on from state the presenter kept from an earlier call.
         */
        void loadMore();
    }
}
