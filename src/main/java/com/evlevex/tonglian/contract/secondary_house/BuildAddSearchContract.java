package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface BuildAddSearchContract {
    interface Presenter extends BasePresenter {
        /**
         * Takes no keywords or token, so paging continues from the last searchBuild.
         */
        void loadMore();
        void searchBuild(String keyWords,String token);
    }

    interface View extends BaseView {
        void showSearchListView(BaseResponse response);
    }
}
