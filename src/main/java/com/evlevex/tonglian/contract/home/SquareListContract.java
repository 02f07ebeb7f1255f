package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SquareListContract {

    interface View extends BaseView {

        void showSquareListResultView(BaseResponse response);

        void showDepartmentResultView(BaseResponse response);

        void showGetCitySiteResult(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        /** 获取广场列表*/
        void getSquareList(String name, int pageIndex, int type);

        /** 获取热门广场*/
        void getHotSquareList(String name, int pageIndex, int type);

        void getDepartment(String approvedCity);

        /**
         * Takes the same paging fields as getSquareList, plus a cityId.
         */
        void updateSearchKeyWord(String name, int pageIndex, int type, String cityId);

        void getCitySite();

        /**
         * One loadMore serves both lists, and isHotSquare selects which one continues.
         */
        void loadMore(boolean isHotSquare);
    }
}
