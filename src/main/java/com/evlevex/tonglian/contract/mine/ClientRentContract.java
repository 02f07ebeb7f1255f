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
         * The keyword filters the rent list. Further pages come from loadMore.
         */
        void getRentList(String keyword,String token);

        void loadMore();

    }
}
