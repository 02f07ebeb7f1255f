package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

/**
 * Details, follow-up list, follow-up commit, binding and unbinding each report through their own
 * view callback.
 */
public interface SecondaryHouseDetailsContract {
    interface Presenter extends BasePresenter {
        void getHouseDetails(int type, String houseId);
        void getHouseGenjinList(int type, String houseId);
        void commitGenjin(Map<String, Object> datas);
        /**
         * The view callback for this call also receives a phone string, although the request
         * itself takes none.
         */
        void bindPhone(String belongAgentId,int clientId,String houseId,String type,int updateType,int position);
        void commitUnBind(Map<String, Object> datas);
    }

    interface View extends BaseView {
        void showProjectDetailsView(BaseResponse response);
        void showGenjinListResultView(BaseResponse response);
        void showCommitGenjinResultView(BaseResponse response);
        void showBindPhoneResultView(BaseResponse response, String phone);
        void showUnBindResultView(BaseResponse response);
    }
}
