package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface EditFangdongContract {


    interface View extends BaseView{

        void showGetLandlordPhoneList(BaseResponse baseResponse);
        void showEditResultView(BaseResponse baseResponse);

    }
    interface Presenter extends BasePresenter{
        /**
         * Takes only the house id and token; there is no paging or load-more call here.
         */
        void getLandlordPhoneList(int houseId,String token);

        void commitFangdong(Map<String ,Object> param);

    }
}
