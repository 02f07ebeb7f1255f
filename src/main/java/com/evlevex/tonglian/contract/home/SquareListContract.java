/*
 * Declares plain and hot square lists filtered by site and district, a keyword search, and
 * department and city-site lookups. The two list kinds share one paging call chosen by a flag, and
 * the View has three BaseResponse callbacks.
 */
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
        void getSquareList(String token, int siteId, int districtId);

        /** 获取热门广场*/
        void getHotSquareList(String token, int siteId, int districtId);

        void getDepartment(String token);

        /**
         * Takes the same fields as getSquareList, plus a keyword.
         */
        void updateSearchKeyWord(String token, int siteId, int districtId, String keyword);

        /**
         * Takes no token, unlike the other requests here.
         */
        void getCitySite();

        /**
         * The flag tells the implementation which of the two list kinds to page, so each kind's
         * page state must be kept separately.
         */
        void loadMore(boolean isHotSquare);
    }
}
