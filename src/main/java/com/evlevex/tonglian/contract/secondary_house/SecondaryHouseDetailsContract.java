/*
 * Splits a house detail screen into a presenter and a view. The presenter loads details and the
 * genjin list, commits genjin records, binds a phone and commits an unbind. Each of these calls
 * has one view callback that receives the BaseResponse.
 */
package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface SecondaryHouseDetailsContract {
    interface Presenter extends BasePresenter {
        void getHouseDetails(int id, String token);
        void getHouseGenjinList(int id, String token);
        void commitGenjin(Map<String, Object> datas);
        /**
         * phone is passed back in showBindPhoneResultView alongside the response.
         */
        void bindPhone(String phone,int userId,String token,String landlordId,int houseId,int bindType);
        /**
         * Unlike bindPhone, unbinding takes a free-form map, and its result arrives without the
         * phone.
         */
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
