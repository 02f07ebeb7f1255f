package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

/**
 * 客人租约
 */
public interface ClientRentContract {
    interface View extends BaseView{

        void showListResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter{
        /**
         * The agentId is the agent whose rent list is fetched. Further pages come from loadMore.
         */
        void getRentList(String agentId,String token);

        void loadMore();

    }
}
