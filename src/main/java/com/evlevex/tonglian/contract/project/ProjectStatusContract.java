package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ProjectStatusContract {

    interface View extends BaseView {

        void showGetStateResultView(BaseResponse<List<ShopDetailStates>> response);
    }


    interface Presenter extends BasePresenter {
        /**
         * houseId is an int here while token is a String; many other contracts pass houseId as a
         * String.
         */
        void getHouseState(int houseId, String token);

    }
}
