package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface DujiaRequestContract {
    interface Presenter extends BasePresenter{
        void getDujiaRequest(String userId, int page, String tag);
        /**
         * No arguments: continues from the user and tag given to getDujiaRequest, so that call
         * must run first.
         */
        void loadMore();
    }
    interface View extends BaseView{
        void showGetDujiaRequestResultView(BaseResponse response);
    }
}
