/*
 * Declares a city list request and a keyword search within a city. loadMore takes no arguments, so
 * paging can only reuse the keyword and city from the last searchOffice.
 */
package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface OfficeAddSearchContract {

    interface Presenter extends BasePresenter {

        void getCityList();
        void searchOffice(String keyword, String city);

        void loadMore();
    }

    interface View extends BaseView {

        void showGetCityListResultView(BaseResponse response);

        void showSearchListView(BaseResponse response);
    }
}
