package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.microbean.ShopSearch;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ShopVisitSearchContract {

    interface Presenter extends BasePresenter {

        void getShopSearchList(String propertyName, String shopName);

        /**
         * Load more takes both search terms again; both calls report through the one list
         * callback.
         */
        void loadMoreShopSearchList(String propertyName, String shopName);

    }

    interface View extends BaseView {

        void showSearchShopResultView(BaseResponse<List<ShopSearch>> responseT);

    }
}
