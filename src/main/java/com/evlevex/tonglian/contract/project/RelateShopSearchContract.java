package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface RelateShopSearchContract {
    interface View extends BaseView {
        void showProjectListView(List<ShopListBean> shopList);
    }

    interface Presenter extends BasePresenter {
        void updateSearchFilter(String keyword,String condition);
        /**
         * Both loaders take no arguments; they read the keyword and condition stored by
         * updateSearchFilter.
         */
        void loadProjectList();
        void loadMoreProjectList();
    }
}
