/*
 * Declares the View and Presenter for a paged keyword search over stores. Results come back as a
 * BaseResponse wrapping a ShopListBean list.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface MyStoreListSearchContract {


    interface View extends BaseView {

        void showStoreSearchGetResultView(BaseResponse<List<ShopListBean>> response);
    }


    interface Presenter extends BasePresenter {
        /**
         * Three Strings then an int, so keep this order.
         */
        void getStoreSearchList(String token, String keywords, String selectCondition, int searchType);
        /**
         * With no arguments it can only page on from earlier state, so getStoreSearchList should
         * run first.
         */
        void loadMoreStoreSearchList();
    }
}
