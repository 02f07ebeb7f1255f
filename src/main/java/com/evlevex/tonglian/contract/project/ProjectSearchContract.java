/*
 * Declares the View and Presenter for a project search. updateSearchFilter stores nine filter
 * values, loadProjectList takes no arguments and so works from them, and getAgentIds looks up
 * agents from one search string.
 */
package com.evlevex.tonglian.contract.project;

import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface ProjectSearchContract {
    interface View extends BaseView {
        /**
         * Unlike the view in ProjectFilterContract, this one gets no hasMore flag, and the
         * presenter offers no load-more call.
         */
        void showProjectListView(List<ShopListBean> shopList);
        void showGetAgentsResult(BaseResponse response);
    }

    interface Presenter extends BasePresenter {
        /**
         * Nine positional arguments, mostly Strings; the first five are in the order of
         * ProjectFilterContract's, the rest are not.
         */
        void updateSearchFilter(String storeType,String searchContent,String city,
                                String disc,String businessCircle,
                                RentFilter rentFilter, String tags, String searchCondition, String from);
        void loadProjectList();
        void getAgentIds(String searchStr);
    }
}
