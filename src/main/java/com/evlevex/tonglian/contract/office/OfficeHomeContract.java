package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface OfficeHomeContract {

    interface Presenter extends BasePresenter {

        void loadFilter(String city);

        void loadProjectList(String city);

        void loadMoreProjectList();
    }

    interface View extends BaseView {
        /**
         * hasMore is false on a page that came short, after which loadMoreProjectList has nothing
         * further to fetch.
         */
        void showProjectListView(List<OfficeBuildingListBean> projectBeans, boolean hasMore);
    }
}
