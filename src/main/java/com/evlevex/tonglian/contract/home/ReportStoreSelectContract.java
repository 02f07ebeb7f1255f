/*
 * Declares a keyword search plus loadMore, and one View callback that receives each BaseResponse.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ReportStoreSelectContract {

    interface View extends BaseView{

        void showHouseListView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{

        /**
         * All three arguments are strings, so a swapped type and tagFrom would still compile.
         */
        void getHouseByKeyword(String keyword, String type, String tagFrom);

        void loadMoreList();
    }
}
