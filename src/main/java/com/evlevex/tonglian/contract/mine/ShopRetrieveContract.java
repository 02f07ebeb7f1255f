package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.ShopRetrieve;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ShopRetrieveContract {

    interface Presenter extends BasePresenter {

        void getShopRetrieveList(String keyword);

        /**
         * Load more repeats the keyword instead of relying on kept query state; one callback
         * with a flag serves both calls.
         */
        void loadMoreRetrieveList(String keyword);

    }

    interface View extends BaseView {

        void showShopRetrieveGetResultView(ResponseT<List<ShopRetrieve>> responseT, int page);

    }

}
