package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.microbean.ShopSearch;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ShopVisitSearchContract {

    interface Presenter extends BasePresenter {

        void getShopSearchList(String keyword, String token);

        /**
         * Load more takes the keyword and token again; both calls report through the one list
         * callback.
         */
        void loadMoreShopSearchList(String keyword, String token);

    }

    interface View extends BaseView {

        void showSearchShopResultView(BaseResponse<List<ShopSearch>> responseT);

    }
}
