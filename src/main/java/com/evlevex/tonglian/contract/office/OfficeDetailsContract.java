/*
 * Declares requests for an office's state, details, building details, favouriting, agent
 * verification, follow-up, phone binding and unbinding, each paired with a view callback that
 * takes a BaseResponse. Follow-up and unbinding take their fields as a Map, while the other
 * requests take typed arguments.
 */
package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * description: (写字楼详情)
 */

public interface OfficeDetailsContract {

    interface Presenter extends BasePresenter {

        void getHouseState(int houseId, String token);

        void getOfficeDetails(int houseId, String token);

        void getBuildingDetail(int buildingId, String token);

        /**
         * token is declared final here, which has no effect on callers or implementations.
         */
        void collect(String agentId, int houseId, String status, final String token);

        void vertifyAgentStatus(String userId, String cityId, String pid);//验证代理商

        void commitGenjin(Map<String, Object> params);//跟进信息

        /**
         * phone is passed back in showBindPhoneResultView alongside the response.
         */
        void bindPhone(String phone, int userId, String token, String landlordId, int houseId, int bindType);// 绑定/更换 手机号

        void commitUnBind(Map<String, Object> params);//解除绑定
    }

    interface View extends BaseView {

        /**
         * The state callback is the only one typed as BaseResponse<List<ShopDetailStates>>.
         * Building details use BaseResponse<Object>, and the other callbacks take a raw
         * BaseResponse.
         */
        void showGetStateResultView(BaseResponse<List<ShopDetailStates>> response);

        void showProjectDetailsView(BaseResponse response);

        void showBuildingDetailsView(BaseResponse<Object> response);

        void showCollectStatus(BaseResponse response);

        void showGetAgentStatus(BaseResponse response);//代理状态

        void showCommitGenjinResultView(BaseResponse response);

        void showBindPhoneResultView(BaseResponse response, String phone);

        void showUnBindResultView(BaseResponse response);//解绑结果

    }
}
