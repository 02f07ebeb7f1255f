package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MapProjectContract {


    interface View extends BaseView {
        void showProjectListResultView(BaseResponse response);

        void showMapAreaNumResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {
        /**
         * startX and startY are Strings but endX is an int, so callers must convert each one
         * differently.
         */
        void loadData(String houseId, String startX, String startY, int endX);
        void loadAreaData(String houseId, int houseType, int houseTypeOne, String now_city);

    }
}
