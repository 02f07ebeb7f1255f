package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SecondaryHouseFollowContract {
    interface Presenter extends BasePresenter {
        void loadMore();
        /**
         * Always starts from page 1; the page number is not passed in.
         */
        void getSecondaryHouseFollowList(long startTime, long endTime, String nameOrPhone, String searchContent, String token);
        void getCacheFilterClientFollowList(long startTime, long endTime, String nameOrPhone, String searchContent, String token, int pageNo);
    }

    interface View extends BaseView {
        /**
         * Both list requests report through this one callback, with the requested page number
         * beside the response.
         */
        void showSecondaryHouseFollowResultView(BaseResponse response, int pageNo);
    }
}
