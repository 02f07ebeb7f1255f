/*
 * Declares a View with two BaseResponse callbacks and a Presenter with three requests. The list
 * request takes a String-to-Object map. loadMore and getAgentGroupSite take no arguments, so any
 * filter or page state must be kept by the implementation.
 */
package com.evlevex.tonglian.contract.home;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.Map;

public interface AchievementListContract {

    interface View extends BaseView {

        void showGetAchievementListResult(BaseResponse response);

        void showCityResultView(BaseResponse response);

    }

    interface Presenter extends BasePresenter {

        void getAchievementList(Map<String, Object> map);

        void loadMore();

        void getAgentGroupSite();

    }
}
