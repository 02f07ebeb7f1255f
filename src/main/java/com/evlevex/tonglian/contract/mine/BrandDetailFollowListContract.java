/*
 * Declares requests for a brand's follow list and its look-follow state, each with its own
 * argument-free paging call, and one View callback taking a BaseResponse.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface BrandDetailFollowListContract {
    interface View extends BaseView{

        void showBrandDetailFollowListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{
        void getBrandFollowList(int brand_id, int siteId , String token);

        void loadMore();

        void getLookFollowState(int brand_id,String token);

        /**
         * Takes no arguments, so paging after getLookFollowState has to rely on presenter state.
         */
        void loadLookStateMore();

    }
}
