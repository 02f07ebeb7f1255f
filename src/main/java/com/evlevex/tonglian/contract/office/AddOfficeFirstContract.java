/*
 * Splits a project-detail request from helpers that turn lists of ProjectNamePhone into strings.
 * The view receives details as an already typed EditOfficeBean rather than a BaseResponse.
 */
package com.evlevex.tonglian.contract.office;

import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.office.EditOfficeBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.List;

public interface AddOfficeFirstContract {

    interface Presenter extends BasePresenter {

        void getProjectDetails(String projectId, String token);

        /**
         * Admin lists get two string helpers, one for ids and one for phones, while agent, phone
         * and dish lists get one each.
         */
        String getAdminIdsStr(List<ProjectNamePhone> mAdminList);

        String getAdminPhonesStr(List<ProjectNamePhone> mAdminList);

        String getAgentIdsStr(List<ProjectNamePhone> mAgentList);

        String getPhoneIdsStr(List<ProjectNamePhone> mPhoneList);

        String getDishStr(List<ProjectNamePhone> mDishList);
    }

    interface View extends BaseView{

        void showProjectDetailsView(EditOfficeBean editOfficeBean);

    }

}
