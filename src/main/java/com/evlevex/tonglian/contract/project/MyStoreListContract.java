/*
 * Declares the View and Presenter for a paged store list. getMyStoreListView loads the first page,
 * loadMoreStoreList adds further pages, and the View learns through hasMore whether more remain.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface MyStoreListContract {


    interface View extends BaseView {
        /**
         * The list arrives already taken out of its BaseResponse, with hasMore as a separate flag.
         */
        void showGetStoreListResultView(List<ShopListBean> result,boolean hasMore);
        void showGetAgentGroupSite(BaseResponse resulst);

        void showGetErrorResultView(String error);
    }

    interface Presenter extends BasePresenter {
        /**
         * loadMoreStoreList takes no parameters and reuses these, so this call must come first.
         */
        void getMyStoreListView(String token, String city,String states,int searchType);

        void loadMoreStoreList();

        /**
         * Takes no arguments, unlike getMyStoreListView.
         */
        void getAgentGroupSite();


    }
}
