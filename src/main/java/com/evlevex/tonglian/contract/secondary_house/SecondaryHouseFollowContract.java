package com.evlevex.tonglian.contract.secondary_house;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SecondaryHouseFollowContract {
    interface Presenter extends BasePresenter {
        void loadMore();
        /**
         * The page number is passed as a String, not an int.
         */
        void getSecondaryHouseFollowList(long mSiteId, long mClientId, String mAgentId, String mKeywordss, String mNowPage);
        void getCacheFilterClientFollowList(long mSiteId, long mAgentId, String mAgentIds, String mKeywords, String mNowPage, int type);
    }

    interface View extends BaseView {
        /**
         * Both list requests report through this one callback, with an int type beside the
         * response.
         */
        void showSecondaryHouseFollowResultView(BaseResponse response, int type);
    }
}
