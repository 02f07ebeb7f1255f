/*
 * Declares a list request and loadMore, neither taking arguments, and one View callback for the
 * BaseResponse, so paging state lives in the implementation.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface DepartureListContract {

    interface View extends BaseView {

        void showGetMyApplyListView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void getMyApplyList();

        void loadMore();

    }
}
