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
         * firstSpot, secondSpot and grade are Strings but source is an int, so callers must
         * convert each one differently.
         */
        void loadData(String firstSpot, String secondSpot, String grade, int source);
        void loadAreaData(String spot, int grade, int source, String now_city);

    }
}
