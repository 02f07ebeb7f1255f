package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 客人找铺
 */
public interface ClientFindShopContract {
    interface View extends BaseView{

        void showListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{
        /**
         * The agentId is the agent whose list is fetched. loadMore has no arguments and works from
         * presenter state.
         */
        void getFinbShopList(String agentId,String token);

        void loadMore();

    }
}
