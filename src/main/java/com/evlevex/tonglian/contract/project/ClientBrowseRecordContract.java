package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface ClientBrowseRecordContract {
    interface Presenter extends BasePresenter {
        void getBrowseRecordList(String token,int houseId);

        /**
         * Takes no arguments, so it continues from the token and house id given to
         * getBrowseRecordList; call that first.
         */
        void loadMoreList();
    }

    interface View extends BaseView {
        void showGetBrowseRecordListResultView(BaseResponse response);
    }
}
