/*
 * Declares a search where updateSearchFilter stores the keyword, city, store type, rent filter,
 * sell type and condition, and the argument-free loadProjectList queries with them. The view gets
 * a plain list of OfficeBuildingListBean.
 */
package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface OfficeSearchContract {

    interface Presenter extends BasePresenter {

        void updateSearchFilter(String keyword, String city, String storeType, RentFilter rentFilter, String sellType, String searchCondition);

        void loadProjectList();
    }

    interface View extends BaseView {

        void showProjectListView(List<OfficeBuildingListBean> projectBeans);

    }
}
