/*
 * Declares the View and Presenter for a store form with type and rent-type lists and project
 * details. The void Presenter calls fetch data or post the param map, and their results reach the
 * View's show methods. The String-returning methods answer at once, reducing a list or a value to
 * a single string.
 */
package com.evlevex.tonglian.contract.project;

import android.content.Context;

import com.evlevex.tonglian.model.entity.newbean.AddStoreFirst;
import com.evlevex.tonglian.model.entity.newbean.EditProjectDetails;
import com.evlevex.tonglian.model.entity.newbean.ProjectNamePhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.EditProjectBean;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface AddStoreFirstContract {

    interface View extends BaseView {
        void showEditProjectDetails(EditProjectDetails details);
        void showProjectDetailsView(EditProjectBean bean);
        void showGetTypeListResultView(ArrayList<String> typeList);
        void showGetRentTypeResultView(List<String> rentList);
        void showAddStoreFirstResultView(BaseResponse<AddStoreFirst> result);
    }

    interface Presenter extends BasePresenter {

        void postAddStoreFirst(Map<String ,Object> param);

        /**
         * Both list loaders take a Context rather than a token or an id.
         */
        void getTypeList(Context context);
        void getRentTypeList(Context context);

        void getEditProjectDetails(String projectId);
        /**
         * Unlike getEditProjectDetails, this also needs a token.
         */
        void getProjectDetails(String projectId,String token);

        /**
         * Returns its String directly rather than through the View.
         */
        String getRentType(String rentType);

        /**
         * Takes plain strings, while the five builders below each take a ProjectNamePhone list.
         */
        String getTypeStr(List<String> list);
        /**
         * All five builders accept the same list type, so passing the wrong list still compiles.
         */
        String getDishStr(List<ProjectNamePhone> list);
        String getPhoneIdsStr(List<ProjectNamePhone> list);
        String getAgentIdsStr(List<ProjectNamePhone> list);
        String getAdminIdsStr(List<ProjectNamePhone> list);
        String getAdminPhonesStr(List<ProjectNamePhone> list);
    }


}
