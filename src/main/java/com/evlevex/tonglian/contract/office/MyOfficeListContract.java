/*
 * Declares a presenter that loads filters for a city, fetches an office list by token and state
 * and pages further with an argument-free loadMore, with one list callback for the view.
 */
package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface MyOfficeListContract {

    interface Presenter extends BasePresenter {
        void loadFilter(String city);
        void getMyOfficeListView(String token, String state);
        void loadMore();
    }

    interface View extends BaseView {

        void showGetOfficeListResultView(BaseResponse response);

    }
}
