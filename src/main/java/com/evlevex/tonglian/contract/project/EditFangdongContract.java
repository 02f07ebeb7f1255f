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
         * Paged by an explicit page number; there is no separate load-more call here.
         */
        void getLandlordPhoneList(int page,String userId);

        void commitFangdong(Map<String ,Object> param);

    }
}
